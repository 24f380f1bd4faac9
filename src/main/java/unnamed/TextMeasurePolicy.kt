/*
 * Measures text for Compose using the delegate held in a shared InteractionState. It reports the
 * laid-out size with first and last baselines and keeps the latest result in the state. It reports
 * only the max intrinsic width, rounded up.
 */
package unnamed

import kotlin.math.ceil

class TextMeasurePolicy(
    val state: InteractionState,
    val onTextLayout: (TextLayoutResult) -> Unit,
) : MeasureStrategy {

    override fun LayoutBuilder.measure(
        measurables: List<MeasurableChild>,
        constraints: Long,
    ): LayoutMetrics {
        // The previous result from the state, or null before the first measure, is passed along
        // with the constraints and layout direction.
        val layoutResult = state.textDelegate.layout(constraints, layoutDirection, state.layoutResult?.value)
        val width = PackedSizes.width(layoutResult.size)
        val height = PackedSizes.height(layoutResult.size)

        // Store and report the result only when it differs from the previous one.
        if (state.layoutResult?.value != layoutResult) {
            state.layoutResult = LayoutResultHolder(layoutResult)
            onTextLayout.invoke(layoutResult)
        }

        // Baselines are rounded to whole pixels, and the placement block is empty, so no children
        // are placed.
        return layout(
            width,
            height,
            mapOf(
                BaselineLines.first to Rounding.roundToInt(layoutResult.firstBaseline),
                BaselineLines.last to Rounding.roundToInt(layoutResult.lastBaseline)
            ),
        ) {}
    }

    override fun IntrinsicScope.maxIntrinsicWidth(measurables: List<IndexMapper>, height: Int): Int {
        state.textDelegate.layoutIntrinsics(layoutDirection)
        // ceil rounds a fractional width up, so 120.3 becomes 121 rather than 120.
        return ceil(state.textDelegate.intrinsics().maxWidth()).toInt()
    }
}
