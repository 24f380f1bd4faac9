/*
 * Builds a composable modifier that, while enabled, attaches a pointer handler given the emitter
 * and a remembered state. That state holds the currently open start interaction and is passed to
 * the dispose effect, the enabled-keyed effect and the pointer handler, so all three see the same
 * open interaction. The companion helpers keep starts and ends paired: a start is emitted only
 * when none is open, and an end only for the stored start.
 */
package unnamed

class AutoStateModifier(
    val source: InteractionEmitter,
    val enabled: Boolean,
) : Function3<ModifierChain, ComposerHandle, Int, ModifierChain> {

    override fun invoke(outerModifier: ModifierChain, composer: ComposerHandle, changed: Int): ModifierChain {
        composer.startGroup(-222579755)
        // Holds the start interaction that is currently emitted, if any
        composer.startGroup(-3687241)
        var cached = composer.cachedValue()
        // The state is created on the first composition only, and later recompositions reuse the
        // cached instance.
        if (cached === ComposerHandle.Sentinel.EMPTY) {
            cached = createMutableState<InteractionStart?>(null)
            composer.storeCachedValue(cached)
        }
        composer.endGroup()
        @Suppress("UNCHECKED_CAST")
        val ownedContent = cached as MutableValue<InteractionStart?>

        registerDisposableEffect(source, ExitOnDisposeEffect(ownedContent, source), composer)
        launchKeyedEffect(enabled, EnabledChangeEffect(enabled, ownedContent, source, null), composer)

        val result = when (enabled) {
            true -> ModifierChain.Empty.withPointerInput(source, InteractionPointerHandler(source, ownedContent, null))
            // When disabled, no pointer input is attached.
            false -> ModifierChain.Empty
        }
        composer.endGroup()
        return result
    }

    companion object {

        // Emits a start interaction once and stores it in the state.
        @JvmStatic
        suspend fun initializeValue(source: InteractionEmitter, state: MutableValue<InteractionStart?>) {
            if (state.value == null) {
                val content = InteractionStart()
                source.emit(content)
                state.value = content
            }
        }

        // Emits the end interaction for the stored start interaction and clears it.
        @JvmStatic
        suspend fun clearValue(state: MutableValue<InteractionStart?>, source: InteractionEmitter) {
            val oldContent = state.value
            if (oldContent != null) {
                source.emit(InteractionEnd(oldContent))
                state.value = null
            }
        }
    }
}
