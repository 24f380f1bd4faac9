package unnamed

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Ten capital H characters, a fixed sample string for measuring.
 */
val SAMPLE_TEXT = "H".repeat(10)

/**
 * Lays out [text] as a single paragraph of unbounded width and returns its size,
 * with width and height rounded up to whole numbers.
 *
 * @param style text style
 * @param density density used for the layout
 * @param resourceLoader resource loader passed to the typeface adapter
 * @param text The text which bounds will be calculated
 * @param maxLines maximum number of lines for the text to span
 */
fun measureText(
    style: uh4,
    density: ei0,
    resourceLoader: c51.lpt6,
    text: String,
    maxLines: Int,
): Long {
    val paragraphIntrinsics =
        t6(
            text,
            style,
            emptyList(),
            emptyList(),
            dp4(resourceLoader = resourceLoader),
            density,
        )

    // Infinite width means lines never wrap, so only explicit line breaks, capped by maxLines, add
    // height.
    val paragraph = s6(
        paragraphIntrinsics,
        maxLines = maxLines,
        ellipsis = false,
        width = Float.POSITIVE_INFINITY,
    )

    // Both sizes are rounded up, so a width of 12.2 becomes 13 and the text never gets clipped.
    return ir0.b(ceil(paragraphIntrinsics.F()).roundToInt(), ceil(paragraph.height).roundToInt())
}
