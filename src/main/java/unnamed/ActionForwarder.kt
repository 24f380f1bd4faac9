/*
 * Each call reads the holder's current action at that moment and dispatches it.
 */
package unnamed

internal class ActionForwarder(val target: ActionHolder) : () -> Unit {
    override fun invoke() {
        ActionDispatcher.dispatch(target.action)
    }
}
