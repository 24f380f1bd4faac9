/*
 * Holds a lambda that passes a height to a measurable's k and returns the result.
 */
package unnamed

private val IntrinsicSizeFunction5 =
        { intrinsicMeasurable: IntrinsicMeasurable, height: Int -> intrinsicMeasurable.k(height) }
