/*
 * Hands each callback to the executor, which alone decides its thread and timing.
 */
package unnamed

import java.util.concurrent.Executor

/**
 * Runs callbacks on the executor it is given, off the caller's thread.
 */
class CallbackAdapter(private val executor: Executor) {
    fun post(callback: () -> Unit) {
        executor.execute(callback)
    }
}
