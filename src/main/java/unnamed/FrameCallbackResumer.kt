/*
 * A frame callback that runs block with the frame time and resumes the continuation with block's
 * result, or with the exception block threw.
 */
package unnamed

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation

internal class FrameCallbackResumer<R>(
    private val cont: CancellableContinuation<R>,
    private val block: (Long) -> R
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        cont.resumeWith(kotlin.runCatching {
            block(frameTimeNanos)
        })
    }
}
