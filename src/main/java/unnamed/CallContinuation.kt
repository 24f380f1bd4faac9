/*
 * Adapts an OkHttp Call to a coroutine: the callback resumes the continuation with the response or
 * IOException, and invoke, used as a cancellation handler, cancels the call.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class CallContinuation(
    val call: Call,
    val continuation: Continuation<Response>
) : Callback, Function1<Throwable?, Unit> {
    override fun onFailure(call: Call, e: IOException) {
        // A failure on a cancelled call, such as one cancelled through invoke, leaves the
        // continuation unresumed.
        if (!call.isCanceled()) {
            continuation.resumeWith(kotlin.Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ex: Throwable) {
            // ignore
        }
    }
}
