/*
 * Lets text scroll vertically. The content is measured with no height limit, and the layout takes
 * the content's height capped at the allowed maximum. During placement, the cursor rectangle is
 * computed and given to scrollerPosition together with the container and content heights. The
 * offset that results then moves the content up.
 */
package unnamed

data class VerticalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: Function0<TextLayoutProxy?>
) : LayoutModifier {

    override fun LayoutBuilder.measure(
        measurable: Measurable,
        constraints: Long
    ): LayoutMetrics {
        // Measure with an unbounded max height
        val placeable = measurable.measure(Constraints.copy(constraints, maxHeight = Integer.MAX_VALUE))
        val placeableWidth = placeable.width
        // Example: content 300 tall with a max height of 100 gives a layout 100 tall, which leaves
        // 200 to scroll.
        val placeableHeight = placeable.height.coerceAtMost(Constraints.maxHeight(constraints))

        val verticalScrollLayout =
            layout(placeableWidth, placeableHeight) {
                val cursorRectInScroller = computeCursorRectInScroller(
                    this@measure,
                    cursorOffset,
                    transformedText,
                    textLayoutResultProvider()?.value,
                    false,
                    placeable.width
                )
                // This update must run before getOffset below, because placement reads the offset
                // this update produces.
                scrollerPosition.update(
                    orientation = Orientation.Vertical,
                    cursorRect = cursorRectInScroller,
                    containerSize = placeableHeight,
                    textFieldSize = placeable.height
                )
                // The offset is negated so that a positive value moves the content upward; for
                // example, an offset of 40 places it at y = -40.
                val scrollOffset = -scrollerPosition.getOffset()
                placeable.place(0, ActionSheetUtils.roundToInt(scrollOffset))
            }

        return verticalScrollLayout
    }
}
