/*
 * Turns a modifier into one that draws an animated effect over the editor's collapsed selection,
 * or into the bare Modifier2 when the effect does not apply. The animated value is remembered, so
 * recompositions reuse it rather than restart it.
 */
package unnamed

import androidx.compose.runtime.Composer

class EffectModifier (val source:  Fill, val state: InteractionState, val layoutState:  EditorValue, val callbacks:  PositionMapping) :Function3<Modifier2, Composer, Int, Modifier2> {
    override fun invoke(
        modifier: Modifier2,
        composer: Composer,
        l: Int
    ): Modifier2 {
        // Every start group must be matched by an end group on both branches, or the composer's
        // slot table gets out of step.
        composer.startReplaceableGroup(-1201392955)
        // remembered animated value, created once per composition slot
        composer.startReplaceableGroup(-3687241)
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = ErrorMapper.animatable(1.0f, 0.0f, 2)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val animation = remembered as AnimatedValue
        val currentSource = source
        // A solid fill with an unspecified colour counts as no source, so nothing is drawn for it.
        val isUnspecifiedSolid = (currentSource is SolidFill && (currentSource.color == ColorValue.UNSPECIFIED))
        val isSourceSpecified = (!isUnspecifiedSolid)

        val result: Modifier2
        if ((state.isActive() && SelectionRange.isCollapsed(layoutState.selection) && isSourceSpecified)) {
            val selectionKey = SelectionRange(layoutState.selection)
            val effectBlock = LaunchBlock(animation, null)
            val temp0 = source
            // The effect is keyed on source, text and selection, so a change to any of them
            // relaunches it with the same animation.
            Effects.launchEffect(temp0, layoutState.text, selectionKey, effectBlock, composer)

            val temp = DrawBlock(animation, callbacks, layoutState, state, source)

            result = modifier.drawWith(temp)
        } else {
            result = Modifier2
        }
        composer.endReplaceableGroup()
        return result
    }
}
