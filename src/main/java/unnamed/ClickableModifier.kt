/*
 * Builds a clickable modifier during composition. It reads the current indication, keeps one
 * interaction tracker that is remembered across recompositions, and passes both, with the enabled
 * flag, label, role and click callback, to clickableWith.
 */
package unnamed

class ClickableModifier(
    val enabled: Boolean,
    val label: String?,
    val role: ClickRole?,
    val onClick: () -> Unit,
) : (UiModifier, UiComposer, Int) -> UiModifier {

    override fun invoke(start: UiModifier, composer: UiComposer, changed: Int): UiModifier {
        composer.startReplaceableGroup(1841979210)
        val indication = composer.consume(localIndication)
        // Interaction source remembered across recompositions
        composer.startReplaceableGroup(-3687241)
        var interactionSource = composer.rememberedValue()
        // Empty marks the first composition of this slot, so a tracker is created and stored only
        // once.
        if (interactionSource === UiComposer.Empty) {
            interactionSource = DefaultInteractionTracker()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        val modifier = UiModifier.clickableWith(
            interactionSource as InteractionTracker,
            indication,
            enabled,
            label,
            role,
            onClick,
        )
        composer.endReplaceableGroup()
        return modifier
    }
}
