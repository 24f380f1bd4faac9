/*
 * Wraps a wx1, forwards the four intrinsic queries and r() unchanged, and makes o(constraints)
 * return an a11 sized from one intrinsic query instead of a real measurement.
 */
package unnamed

internal class IntrinsicSizeMeasurable(
    private val measurable: wx1,
    private val minMax: Int,
    private val widthHeight: Int
) : wg2 {

    override fun U(size: Int) = measurable.U(size)

    override fun a(size: Int) = measurable.a(size)

    override fun k(size: Int) = measurable.k(size)

    override fun n(size: Int) = measurable.n(size)

    // widthHeight 1 measures the width; minMax 2 takes the larger intrinsic size
    override fun o(constraints: Long): n23 = if (widthHeight == 1) {
        a11(
            if (minMax == 2) measurable.n(b80.I(constraints))
            else measurable.k(b80.I(constraints)),
            b80.I(constraints)
        )
    } else {
        // In this branch the width is b80.a(constraints), and that same value is the argument for
        // the height query.
        val height = if (minMax == 2) measurable.a(b80.a(constraints))
            else measurable.U(b80.a(constraints))
        a11(
            b80.a(constraints),
            height
        )
    }

    override fun r(): Any? = measurable.r()
}
