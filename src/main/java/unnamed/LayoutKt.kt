package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

@Composable
fun Layout(
    modifier: Modifier = Modifier,
    measurePolicy: SubcomposingMeasureScope.(Constraints) -> LayoutMetrics
) {
    // The state is remembered so the same subcompositions survive recomposition of this call.
    val state = remember { SubcomposeLayoutState() }
    SubcomposeLayout(
        state = state,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * [Layout] that allows for subcomposition during measurement.
 *
 * @param state the state object to be used by the layout.
 * @param modifier [Modifier] to apply to this layout node.
 * @param measurePolicy Measure policy which provides ability to subcompose during the measurement.
 * @see SubcomposeLayoutState
 */
@Suppress("ModifierParameter")
@Composable
fun SubcomposeLayout(
    state: SubcomposeLayoutState,
    modifier: Modifier = Modifier,
    measurePolicy: SubcomposingMeasureScope.(Constraints) -> LayoutMetrics
) {
    val compositionContext = rememberCompositionContext()
    // Assigned on every composition so subcompositions always use the current parent context.
    state.compositionContext = compositionContext

    DisposableEffect(state) {
        onDispose {
            // Disposing the child nodes before clearing the root lets disposal still reach the old
            // root.
            state.disposeCurrentNodes()
            state.root = null
        }
    }

    val materialized = currentComposer.materialize(modifier)
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val viewConfiguration = LocalViewConfiguration.current
    ComposeNode<LayoutNode, Applier<Any>>(
        factory = LayoutNode.Constructor,
        update = {
            init(state.setRoot)
            set(materialized) { this.modifier = it }
            set(measurePolicy, state.setMeasurePolicy)
            set(density) { this.density = it }
            set(layoutDirection) { this.layoutDirection = it }
            set(viewConfiguration) { this.viewConfiguration = it }
        }
    )
    // A skipped composition leaves the measure policy unchanged, so children need no forced
    // recompose.
    if (!currentComposer.skipping) {
        // Children have to be recomposed and remeasured with the new measure policy
        SideEffect {
            val root = state.root
            if (root != null) {
                // Every child subcomposition is marked so the next measure recomposes it against
                // the new policy.
                state.nodeStates.values.forEach { it.forceRecompose = true }
                // A remeasure is requested only when the root has none pending, avoiding a
                // duplicate request.
                if (root.layoutState != LayoutNode.LayoutState.NeedsRemeasure) {
                    root.rerunMeasure()
                }
            }
        }
    }
}
