/*
 * Walks an array in both directions, throwing NoSuchElementException when IndexIterator's bounds
 * checks fail.
 */
package unnamed

import java.util.NoSuchElementException

private class ArrayItemIterator<T>(private val buffer: Array<T>, index: Int, size: Int) : IndexIterator<T>(index, size) {
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return buffer[index++]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        // Decrementing before the read means previous right after next returns that same element.
        return buffer[--index]
    }
}
