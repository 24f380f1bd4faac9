/*
 * Base iterator over a slot array that reset or setBuffer swap in, with iteration running while
 * position stays below end.
 */
package unnamed

abstract class ArrayBufferIterator<K, V, T> : Iterator<T> {

    /**
     * Starts on MapTrieNode.EMPTY's array with end 0, so hasNext is false until reset.
     */
    var buffer: Array<Any?> = MapTrieNode.EMPTY.buffer
        private set

    var end: Int = 0

    var position: Int = 0

    val isPositionInBuffer: Boolean
        get() = position < buffer.size

    fun reset(buffer: Array<Any?>, end: Int) =
        setBuffer(buffer, end, 0)

    fun setBuffer(buffer: Array<Any?>, end: Int, position: Int) {
        this.buffer = buffer
        this.end = end
        this.position = position
    }

    fun hasNextEntry(): Boolean = position < end

    override fun hasNext(): Boolean = hasNextEntry()
}
