/*
 * Compose-style remember. It gets a state from the given provider, or from the default factory
 * when none is given, and caches a RememberedState wrapper in the composer's slots. The wrapper is
 * rebuilt only when the provided state changes.
 */
package unnamed

import androidx.compose.runtime.Composer

internal class RememberedStateModifier(
    private val stateProvider: StateProvider?,
    private val flowProvider: FlowProvider?
) : (Modifier2, Composer, Int) -> RememberedState {

    override fun invoke(
        modifier: Modifier2,
        composer: Composer,
        changedFlags: Int
    ): RememberedState {
        composer.startReplaceableGroup(-1051155076)

        val providedState = (this.stateProvider ?: Factory.DEFAULT)
            .provide(this.flowProvider, composer, 0)

        val remembered: RememberedState

        composer.startReplaceableGroup(-3686930)

        val isChanged = composer.changed(providedState)

        val cached = composer.rememberedValue()

        // Composer.Empty marks a slot with no stored value yet, as on the first composition.
        if (isChanged || cached === Composer.Empty) {
            remembered = RememberedState(providedState)
            composer.updateRememberedValue(remembered)
        } else {
            remembered = cached as RememberedState
        }

        // These two end calls close the inner group and then the outer one, matching the two start
        // calls.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        return remembered
    }
}
