package unnamed

/**
 * Padding along the start, top, end and bottom edges.
 */
class PaddingValuesImpl(
    /**
     * The start padding dimension.
     */
    val start: Dp,
    /**
     * The top padding dimension.
     */
    val top: Dp,
    /**
     * The end padding dimension.
     */
    val end: Dp,
    /**
     * The bottom padding dimension.
     */
    val bottom: Dp
) : ScrollFlingSource {
    /**
     * Start follows layout direction: start padding in LTR, end padding in RTL.
     */
    override fun fromStartOffset(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) start else end

    /**
     * Top and bottom padding are reported as velocity and decay.
     */
    override fun initialVelocity() = top

    override fun fromEndOffset(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) end else start

    override fun velocityDecay() = bottom

    override fun equals(other: Any?): Boolean =
        other is PaddingValuesImpl &&
                start == other.start &&
                top == other.top &&
                end == other.end &&
                bottom == other.bottom

    /**
     * Combines all four edges, matching equals, so equal paddings hash alike.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String =
        "PaddingValues(start=$start, top=$top, end=$end, bottom=$bottom)"
}
