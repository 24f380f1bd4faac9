package unnamed

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression(start: Char, endInclusive: Char, step: Int) : Iterable<Char> {
    /**
     * A zero step would never advance, and Int.MIN_VALUE cannot be negated without overflow.
     */
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Char = start

    /**
     * The last element in the progression.
     */
    public val last: Char = ActionSheetUtils.getProgressionLastElement(start.code, endInclusive.code, step).toChar()

    /**
     * The step of the progression.
     */
    public val step: Int = step

    /**
     * Iterates from first to last, which may be empty depending on the bounds and step sign.
     */
    override fun iterator(): Iterator<Char> = CharProgressionIterator(first, last, step)
}
