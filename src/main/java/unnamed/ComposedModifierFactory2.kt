/*
 * Builds a pointer-input modifier that tracks presses. It remembers a coroutine scope and a press
 * state across recompositions. It registers an effect on the interaction source and hands the
 * scope, the state and the change callback to a press gesture handler.
 */
package unnamed

internal class ComposedModifierFactory2(
    private val onChange: (GestureEvent) -> Unit,
    private val scope: InteractionSource
) : Function3<Modifier2, Composer, Int, Modifier2> {
    override fun invoke(modifier: Modifier2, composer: Composer, changed: Int): Modifier2 {
        // Every start must be matched by an end. The outer group opened here is closed just before
        // the return.
        composer.startReplaceableGroup(-219206304)
        composer.startReplaceableGroup(-723524056)
        composer.startReplaceableGroup(-3687241)
        // On first composition this returns Composer.Empty, so the scope canceller is created once
        // and reused on later passes.
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope === Composer.Empty) {
            val canceller = ScopeCanceller(EffectScopes.createScope(DefaultContext, composer))
            composer.updateRememberedValue(canceller)
            rememberedScope = canceller
        }
        composer.endReplaceableGroup()
        val coroutineScope = (rememberedScope as ScopeCanceller).coroutineScope
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-3687241)
        var rememberedState = composer.rememberedValue()
        if (rememberedState === Composer.Empty) {
            // The press state starts as null and is kept across recompositions.
            rememberedState = SnapshotStates.mutableState(null)
            composer.updateRememberedValue(rememberedState)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val pressState = rememberedState as MutableValue<TrackedInteraction>

        val onChangeState = SnapshotStates.rememberUpdated(onChange, composer, 0)
        // The effect uses the same press state as the gesture handler below, so the two share one
        // holder.
        EffectScopes.disposableEffect(scope, PressStateEffect(pressState, scope), composer)
        val result = PointerInputs.pointerInput(
            Modifier2,
            scope,
            PressGestureHandler(coroutineScope, pressState, scope, onChangeState, null)
        )
        composer.endReplaceableGroup()
        return result
    }
}
