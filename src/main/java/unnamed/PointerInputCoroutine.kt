package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a pointer input handler on its filter once the filter is attached to the coroutine scope.
 *
 * @param pointerInputFilterScope The filter that the coroutine is attached to and that the handler runs on.
 * @param pointerInputHandler The pointer input handling suspending lambda.
 */
internal class PointerInputCoroutine(
    private val pointerInputFilterScope: SuspendingPointerInputFilter,
    private val pointerInputHandler: suspend PointerInputScope.() -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The scope must be attached before the handler runs, because the handler executes with
        // the filter as its receiver.
        pointerInputFilterScope.attachScope(coroutineScope)
        with(pointerInputFilterScope) { pointerInputHandler() }
    }
}
