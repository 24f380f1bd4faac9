/*
 * Scroll position and its maximum for one axis, read lazily through lambdas; toString evaluates
 * both on each call.
 */
package unnamed

internal class ScrollAxisRange(
    val value: () -> Float,
    val maxValue: () -> Float,
    val reverseScrolling: Boolean
) {
    override fun toString(): String {
        return "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, " +
            "reverseScrolling=$reverseScrolling)"
    }
}
