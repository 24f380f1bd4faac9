package unnamed

/**
 * Instance built from an empty list.
 */
val EmptyModifier: PointerEvent = PointerEvent(emptyList(), null)

/**
 * This is a variant of [composed] that wraps the provided [block] with a [LaunchedEffect].
 */
fun Modifier2.composedWith(
    key: Any?,
    block: suspend PointerInputScope.() -> Unit
): Modifier2 = composed(NoInspectorInfo) {
    val coroutineScope = CompositionLocals.LocalCoroutineScope.current
    val context = CompositionLocals.LocalContext.current

    // A new coroutine holder is made only when the scope changes.
    val coroutine = remember(coroutineScope) {
        EffectCoroutine(context, coroutineScope)
    }

    // Relaunches the block whenever the coroutine holder or key changes.
    LaunchedEffect(coroutine, key) {
        coroutine.launch(block)
    }

    coroutine
}

/**
 * A variant of [composedWith] with an additional key param.
 */
fun Modifier2.composedWithKey(
    key1: Any?,
    key2: Any?,
    block: suspend PointerInputScope.() -> Unit
): Modifier2 = composed(NoInspectorInfo) {
    val coroutineScope = CompositionLocals.LocalCoroutineScope.current
    val context = CompositionLocals.LocalContext.current

    val coroutine = remember(coroutineScope) {
        EffectCoroutine(context, coroutineScope)
    }

    // Keys on this receiver as well as both keys, so any change restarts the block.
    LaunchedEffect(this, key1, key2) {
        coroutine.launch(block)
    }

    coroutine
}
