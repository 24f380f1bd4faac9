/*
 * Sequence type that can also return a sub-sequence for an index.
 */
package unnamed

interface IndexedSequence<out T> : ValueSequence<T> {
    fun getAt(index: Int): ValueSequence<T>
}
