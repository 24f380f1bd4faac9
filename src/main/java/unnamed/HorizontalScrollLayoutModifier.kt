package unnamed

import kotlin.math.min
import kotlin.math.roundToInt

/**
 * LayoutModifier for horizontally scrolling single-line text fields with cursor placed
 * at [cursorOffset].
 *
 * [scrollerPosition] should have the state for current scroll position.
 */
internal data class HorizontalScrollLayoutModifier(
    private val scrollerPosition: ScrollerPosition,
    private val cursorOffset: Int,
    private val transformedText: TransformedText,
    private val textLayoutResultProvider: () -> TextLayoutResult?
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Horizontal scroll is possible iff the width of the text content exceeds the width
        // of the text modifier.
        val childConstraints =
            if (measurable.maxIntrinsicWidth(constraints.maxHeight) < constraints.maxWidth) {
                constraints
            } else {
                // Unbounded width keeps the scrolling text content in a single line.
                constraints.copy(maxWidth = Int.MAX_VALUE)
            }

        val placeable = measurable.measure(childConstraints)

        // Only the space allowed by the constraints is reserved while scrolling.
        val width = min(placeable.width, constraints.maxWidth)

        return layout(width, placeable.height) {
            // The cursor rectangle is computed against the full child width so the scroller can
            // bring it into view.
            val cursorRect = getCursorRectInScroller(
                cursorOffset,
                transformedText,
                textLayoutResultProvider()?.multiParagraph,
                isRtl = layoutDirection == LayoutDirection.Rtl,
                placeable.width
            )

            scrollerPosition.update(
                orientation = Orientation.Horizontal,
                cursorRect = cursorRect,
                visibleWidth = width,
                totalWidth = placeable.width
            )

            // Offset is negated so a positive scroll moves content left; it is rounded to whole
            // pixels for placement.
            val scroll = -scrollerPosition.offset
            placeable.placeRelative(scroll.roundToInt(), 0)
        }
    }
}
