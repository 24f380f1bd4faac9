/*
 * Read-only window of an IndexedList that reads through to its source at offset + index, with
 * bounds checked against the window size. Nested windows are built on the same source, so lookups
 * stay one hop deep.
 */
package unnamed

public interface IndexedList<out E> : List<E> {
    class SubList<out E>(
        private val source: IndexedList<E>,
        private val offset: Int,
        toIndex_internal: Int
    ) : BaseList<E>(), IndexedList<E> {
        private var sizeValue: Int = 0

        init {
            // Throws if offset > toIndex or either end is outside the source size.
            java.util.Objects.checkFromToIndex(offset, toIndex_internal, source.size)
            sizeValue = toIndex_internal - offset
        }

        override val size: Int
        get() = sizeValue
        override fun get(index: Int): E {
            java.util.Objects.checkIndex(index, sizeValue)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            java.util.Objects.checkFromToIndex(fromIndex, toIndex, sizeValue)
            // For example, offset 2 and subList(1, 3) give SubList(source, 3, 5), not a wrapper of
            // this window.
            return SubList(source, offset + fromIndex, offset + toIndex)
        }
    }
}
