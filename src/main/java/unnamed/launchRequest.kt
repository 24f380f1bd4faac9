/*
 * Runs a suspend request on a main-dispatcher coroutine and routes its outcome to exactly one
 * callback.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [request] and hands its result to [onSuccess], or its failure to [onError], on the main
 * thread; cancelling the job drops both.
 */
fun <T> launchRequest(request: suspend () -> T, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Job =
    CoroutineScope(Dispatchers.Main).launch {
        val result = try {
            // The request starts on the main thread, so blocking work inside it must switch
            // dispatchers itself.
            request()
        } catch (e: CancellationException) {
            // Rethrowing lets a cancelled job end without onError; only Exception is caught, not
            // Error.
            throw e
        } catch (e: Exception) {
            onError(e)
            return@launch
        }
        onSuccess(result)
    }
