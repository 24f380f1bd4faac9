/*
 * Measures a subcompose layout. It copies layout direction, density and font scale into the shared
 * scope, resets the slot index to zero and runs the supplied measure policy. It then wraps the
 * result in PolicyResult, together with the index that measuring reached.
 */
package unnamed

internal class SubcomposeMeasurePolicy(
    private val state: SubcomposeState,
    private val measurePolicy: (SubcomposingMeasureScope, Constraints) -> LayoutMetrics,
    inspectorInfo: String
) : LayoutNode.BaseMeasurePolicy(inspectorInfo) {

    override fun LayoutBuilder.measure(
        measurables: List<Measurable>,
        constraints: Long
    ): LayoutMetrics {
        state.scope.layoutDirection = layoutDirection
        state.scope.density = density
        state.scope.fontScale = fontScale
        state.currentIndex = 0
        val result = measurePolicy(state.scope, Constraints(constraints))
        // currentIndex at this point is the number of slots measuring used, and PolicyResult
        // restores it before placement.
        return PolicyResult(result, state, state.currentIndex)
    }
}
