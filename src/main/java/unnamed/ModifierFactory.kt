/*
 * Builds a ModifierNode that is remembered across recompositions. It remembers a composition scope
 * wrapped in a ScopeHolder. It uses the supplied SpringState, or a remembered fresh one when that
 * is null. The node is rebuilt only when options, state or scope change.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ModifierFactory(
    val state: SpringState?,
    val options: Options
) : Function3<Modifier, Composer, Int, ModifierNode> {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        i: Int
    ): ModifierNode {
        composer.startReplaceableGroup(100476458)
        composer.startReplaceableGroup(-723524056)
        composer.startReplaceableGroup(-3687241)
        // Composer.Empty marks the first composition of this group, so the scope is created once
        // and reused afterwards.
        var rememberedValue = composer.rememberedValue()
        if (rememberedValue == Composer.Empty) {
            val scope = CompositionScopes.create(DefaultContexts.EMPTY, composer)
            rememberedValue = ScopeHolder(scope)
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceableGroup()
        val scope = (rememberedValue as ScopeHolder).scope
        composer.endReplaceableGroup()
        var springState = state
        composer.startReplaceableGroup(100476571)
        // A remembered SpringState is created only when none was supplied; the group opened just
        // above keeps the remembered slots aligned whether or not this branch runs.
        if (springState == null) {
            composer.startReplaceableGroup(-3687241)
            var rememberedState = composer.rememberedValue()
            if (rememberedState == Composer.Empty) {
                rememberedState = SpringState()
                composer.updateRememberedValue(rememberedState)
            }
            composer.endReplaceableGroup()
            springState = rememberedState as SpringState
        }
        composer.endReplaceableGroup()
        val currentOptions = options
        composer.startReplaceableGroup(-3686095)
        // The non-short-circuit or calls changed on all three values so each one's record is
        // updated. For example, a new options instance with the same state and scope still
        // produces a new node.
        val changed: Boolean = composer.changed(currentOptions) or composer.changed(springState) or composer.changed(scope)
        var rememberedNode = composer.rememberedValue()
        if (changed || rememberedNode == Composer.Empty) {
            rememberedNode = ModifierNode(springState, currentOptions, scope)
            composer.updateRememberedValue(rememberedNode)
        }
        composer.endReplaceableGroup()
        val node = rememberedNode as ModifierNode
        composer.endReplaceableGroup()
        return node
    }
}
