package unnamed

/**
 * Iterates a GapBuffer in logical order, skipping the gap; returns null past the end.
 */
class ReadOnlyArrayIterator(var index: Int, val size: Int, val source: GapBuffer) : Iterator<Any?> {
    override fun hasNext(): Boolean = index < size

    override fun next(): Any? {
        return if (hasNext()) {
            val current = index++
            // indices at or past the gap are shifted by the gap length
            source.buffer[if (current >= source.gapStart) current + source.gapLength else current]
        } else {
            null
        }
    }
}
