/*
 * Yields Pair2 values through Pair2Iterator, asking the supplier for a new source iterator on
 * every iterator() call.
 */
package unnamed

class IteratorSupplierSequence<T>(val iteratorProvider: () -> Iterator<T>) : Iterable<Pair2<T>> {

    override fun iterator(): Iterator<Pair2<T>> = Pair2Iterator(iteratorProvider())
}
