/*
 * Turns the next choreographer frame into a suspending call that returns what publish makes of
 * that frame's time. The frame callback is posted through the context's FrameDispatcher when that
 * dispatcher wraps the same choreographer, and straight to the choreographer otherwise. Either
 * way, cancelling the coroutine removes the callback from the same object it was posted to.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ChoreographerClock(
    private val choreographer: Choreographer
) : ClockContextElement {
    override suspend fun <R> collect(publish: (Long) -> R): R {
        return suspendCancellableCoroutine { continuation ->
            val dispatcher = continuation.context[ContinuationInterceptor] as? FrameDispatcher
            // publish runs inside the frame callback, so if it throws, the caller gets that
            // exception instead of a value.
            val callback = FrameCallbackResumer(continuation, publish)

            // A dispatcher that wraps a different choreographer, or no FrameDispatcher in the
            // context, falls back to the choreographer directly.
            if (dispatcher == null || dispatcher.choreographer != choreographer) {
                choreographer.postFrameCallback(callback)
                continuation.invokeOnCancellation {
                    choreographer.removeFrameCallback(callback)
                }
            } else {
                dispatcher.postFrameCallback(callback)
                continuation.invokeOnCancellation {
                    dispatcher.removeFrameCallback(callback)
                }
            }
        }
    }
}
