/*
 * Wraps an error callback as a three-argument suspend function taking a collector, a throwable and
 * a continuation. Both entry points pass the throwable to onError and return Unit.
 */
package unnamed

import kotlin.coroutines.Continuation

// Coroutine body that forwards a caught error to the error callback.
class SubscribeSuspendLambda(
    val onError: (Throwable) -> Unit,
    completion: Continuation<Any?>?,
) : SuspendBlock(3, completion), (ValueCollector, Throwable, Continuation<Any?>) -> Any? {

    /**
     * Holds the throwable that invokeSuspend casts and hands to onError; it is null until invoke
     * sets it.
     */
    var exception: Any? = null

    override fun invoke(collector: ValueCollector, error: Throwable, completion: Continuation<Any?>): Any? {
        // The error is stored on a fresh instance bound to the given continuation, so this
        // instance's own field is left as it was.
        val lambda = SubscribeSuspendLambda(onError, completion)
        lambda.exception = error
        ResultChecks.ensureSuccess(Unit)
        lambda.onError(lambda.exception as Throwable)
        return Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.ensureSuccess(result)
        val error = exception as Throwable
        onError(error)
        return Unit
    }
}
