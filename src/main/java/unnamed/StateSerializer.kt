/*
 * Coroutine context element that writes a state of type S to an execution context and reads it
 * back.
 */
package unnamed

interface StateSerializer<S> : kotlin.coroutines.CoroutineContext.Element {

    fun write(context: ExecutionContext, state: S)

    fun read(context: ExecutionContext): S
}
