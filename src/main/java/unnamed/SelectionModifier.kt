/*
 * Composes a modifier that attaches a text selection gesture handler. The handler is built from
 * the constructor values plus a drag pointer state kept across recompositions.
 */
package unnamed

class SelectionModifier(
    val layoutState: InteractionState,
    val selectionState: Owner,
    val textFieldState: EditorValue,
    val singleLine: Boolean,
    val enabled: Boolean,
    val density: DensitySpec,
    val keyboardOptions: BoundedHistory
) : Function3<ModifierChain, ComposerHandle, Int, ModifierChain> {

    override fun invoke(modifier: ModifierChain, composer: ComposerHandle, changed: Int): ModifierChain {
        composer.startGroup(-1205064668)
        // Remembered across recompositions
        composer.startGroup(-3687241)
        var cached = composer.cachedValue()
        if (cached === ComposerHandle.Sentinel.EMPTY) {
            // Created on the first composition only, so the same pointer state survives later
            // recompositions.
            cached = DragPointerState()
            composer.storeCachedValue(cached)
        }
        composer.endGroup()
        val draggedPointer = cached as DragPointerState
        // The handler itself is rebuilt on each invocation but shares the remembered pointer
        // state.
        val gestureHandler = TextSelectionGestureHandler(
            layoutState,
            selectionState,
            textFieldState,
            singleLine,
            enabled,
            draggedPointer,
            density,
            keyboardOptions
        )
        // The result is built on an empty chain.
        val result = ModifierChain.Empty.applyGestureHandler(GestureHandlerElement(gestureHandler))
        composer.endGroup()
        return result
    }
}
