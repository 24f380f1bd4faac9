/*
 * For each effect scope, creates a disposer tied to the shared press-state holder and interaction
 * source. The scope argument itself is not used.
 */
package unnamed

internal class DisposableEffectFactory(
    private val stateHolder: MutableValue<TrackedInteraction>,
    private val scope: InteractionSource
) : Function1<EffectScope, EffectResult> {
    override fun invoke(disposableEffectScope: EffectScope): EffectResult = EffectDisposer(stateHolder, scope)
}
