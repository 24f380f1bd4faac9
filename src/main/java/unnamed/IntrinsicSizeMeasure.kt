package unnamed

/**
 * Passes the constraint straight through to the child's own intrinsic measurement.
 */
object IntrinsicSizeMeasure : Function2<IntrinsicChild, Int, Int> {
    override fun invoke(measurable: IntrinsicChild, constraint: Int) =
        measurable.measureIntrinsic(constraint)
}
