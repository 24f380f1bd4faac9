package unnamed

/**
 * Represents an empty node sequence.
 */
object EmptyNodeSequence : NodeSequence, IndexedSequence<NodeSequence> {
    /**
     * Every iteration is immediately exhausted.
     */
    override fun iterator() = NoElementsIterator

    /**
     * Any index returns the empty sequence itself, so indexing never fails.
     */
    override fun getAt(index: Int) = this
}
