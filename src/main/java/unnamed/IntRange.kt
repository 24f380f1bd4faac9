package unnamed

class IntRange(first: Int, last: Int) : IntProgression(first, last, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    /**
     * Checks whether the range is empty.
     *
     * The range is considered to be empty if `first` value is greater than `last` value.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal regardless of bounds, so IntRange(5, 2) equals EMPTY.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    /**
     * Empty ranges share hash -1 to stay consistent with equals; otherwise 31 * first + last, e.g.
     * 1..3 gives 34.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"

    companion object {
        @JvmField
        val UNSPECIFIED: IntRange? = null
        /** An empty range of values of type Int. */
        @JvmField
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
