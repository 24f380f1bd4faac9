package unnamed

class MapEntryIterator<K, V> : ArrayBufferIterator() {

  /**
   * Moves two slots per entry; for example, position 0 becomes 2 and the entry is built from slots
   * 0 and 1.
   */
  override fun next(): Any {
    val newPosition: Int = position + 2
    this.position = newPosition

    val buffer = buffer
    // Keys and values are stored alternately in the buffer
    return KeyValueEntry(buffer[newPosition - 2], buffer[newPosition - 1])
  }
}
