/*
 * Places one child during layout. With an IntegerMerger alignment it goes at x 0 and a computed y,
 * otherwise at a computed x and y 0, and a non-NaN bias uses dstWidth as that offset.
 */
package unnamed

class PlaceableLayoutBlock(
    val alignment: IntCombiner,
    val bias: Float,
    val dstWidth: Int,
    val dstHeight: Int,
    val srcWidth: Int,
    val placeable: Placeable,
    val srcHeight: Int,
): Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            placeable.placeRelative(
                if (alignment is IntegerMerger) 0
                else if (!bias.isNaN()) dstWidth else dstHeight - srcWidth - placeable.width,
                if (alignment is IntegerMerger)
                    if (!bias.isNaN()) dstWidth else srcHeight - srcWidth - placeable.height
                else 0
            )
        }
    }
}
