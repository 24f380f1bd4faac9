package unnamed

/**
 * Scope with a unit density, left-to-right layout and an unspecified size.
 */
object DefaultDensityScope : DrawScope {
    /**
     * One pixel per dp and per sp, so values pass through unscaled.
     */
    override val density: Density = DensityImpl(1f, 1f)
    override val layoutDirection: LayoutDirection
        get() = LayoutDirection.Ltr
    override val size: Size
        get() = Size.Unspecified

}
