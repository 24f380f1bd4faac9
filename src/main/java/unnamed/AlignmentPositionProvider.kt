/*
 * Each alignment first shifts the anchor's x and y by the packed offset, then keeps x (start),
 * subtracts the full popup width (end) or subtracts half of it (center). The y value is always
 * anchor y plus offset y. For example, with anchor x 100, offset x 10 and width 40, start gives
 * 110, end gives 70 and center gives 90.
 */
package unnamed

/**
 * Calculates the position of the popup according to the desired alignment relative to the anchor.
 */
class AlignmentPositionProvider(
    val alignment: PositionAlignment,
    val offset: Long
) : TimeAccumulator {

    override fun apply(
        anchorBounds: AnchorBounds,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long = when (alignment) {
        PositionAlignment.AlignStart -> pack(
            x = anchorBounds.x + PackedIntOffset.unpackX(offset),
            y = anchorBounds.y + PackedIntOffset.unpackY(offset)
        )

        PositionAlignment.AlignEnd -> pack(
            x = (anchorBounds.x + PackedIntOffset.unpackX(offset) - IntSizes.width(popupContentSize)),
            y = anchorBounds.y + PackedIntOffset.unpackY(offset)
        )

        PositionAlignment.AlignCenter -> pack(
            x = anchorBounds.x + PackedIntOffset.unpackX(offset) - IntSizes.width(popupContentSize) / 2,
            y = anchorBounds.y + PackedIntOffset.unpackY(offset)
        )
    }
}
