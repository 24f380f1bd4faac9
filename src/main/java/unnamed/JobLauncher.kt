/*
 * task returns its block unchanged as a typed lambda. launch runs it in one shared supervisor
 * scope, so a failing job leaves the other jobs running.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs suspending work on the main thread and reports how it ended: its result, or its failure
 * (a cancellation included, even before it started).
 */
object JobLauncher {
    // Failures reach the caller's onError, so none is rethrown.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })

    fun <T> task(block: suspend () -> T): suspend () -> T = block

    fun <T> launch(task: suspend () -> T, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Job =
        scope.launch { onSuccess(task()) }.apply { invokeOnCompletion { cause -> cause?.let(onError) } }
}
