/*
 * Extends a pending send with a handler for elements that are never delivered. If that handler
 * throws, the exception goes to AppUtils.handleCoroutineException with the continuation's context,
 * so it does not propagate out of callUndeliveredHandler.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class SendElement<E>(
    element: E,
    cont: Continuation<Unit>,
    @JvmField val onUndeliveredElement: Function1<E, Unit>
) : PendingSend<E>(element, cont) {
    override fun callUndeliveredHandler() {
        val handler = onUndeliveredElement
        val obj = element
        val ret = cont
        val ctx = ret.context
        // A non-null result is the exception thrown while the handler ran.
        val ex = callUndeliveredElement(handler, obj, null)
        if (ex != null) {
            AppUtils.handleCoroutineException(ctx, ex)
        }
    }

    /**
     * The undelivered handler runs only when the base resume fails; the result is returned
     * unchanged.
     */
    override fun tryResumeSend(): Boolean {
        val resumed = super.tryResumeSend()
        if (!resumed) {
            callUndeliveredHandler()
        }
        return resumed
    }
}
