package unnamed

/**
 * Corner size of zero dp.
 */
val ZeroCornerSize: CornerSize = object : CornerSize {
    // The size is zero whatever the shape size or density.
    override fun toPx(shapeSize: Size, density: Density) = 0f
    override fun toString(): String {
        return "ZeroCornerSize"
    }
}

/**
 * Percent corner size to be used by your corner shapes.
 */
fun percentCornerSize(percent: Int): CornerSize =
    PercentCornerSize(percent)

/**
 * Absolute corner size in [Dp] to be used by your corner shapes.
 */
fun absoluteCornerSize(size: Dp): CornerSize = AbsoluteCornerSize(size)
