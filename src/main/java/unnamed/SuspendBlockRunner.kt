/*
 * A coroutine state machine that runs block with itself as the continuation on the first resume
 * and returns the block's result on the second.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Runs [block] as a single coroutine step and passes its result on.
 */
class SuspendBlockContinuation(
    val continuation: Continuation<Any?>,
    val block: suspend () -> Any?
) : ContinuationBase(continuation) {

    /**
     * 0 means not started, 1 means waiting for the block's result, and 2 means done, so a further
     * resume throws.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failed incoming result is rethrown before the block runs.
                result.getOrThrow()
                (block as (Continuation<Any?>) -> Any?).invoke(this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
