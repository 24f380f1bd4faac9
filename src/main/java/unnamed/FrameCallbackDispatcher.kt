/*
 * Runs a MainThreadDispatcher's queued work and its pending Choreographer frame callbacks, either
 * on a frame or as a posted Runnable. doFrame cancels the posted Runnable, drains the queue, then
 * under the shared lock swaps the live and spare callback lists. Callbacks added during dispatch
 * therefore land in the other list. run drains the queue and unregisters the frame callback when
 * nothing is waiting.
 */
package unnamed

import android.view.Choreographer

class FrameCallbackDispatcher(
    @JvmField val receiver: MainThreadDispatcher
) : Choreographer.FrameCallback, Runnable {

    override fun doFrame(frameTimeNanos: Long) {
        // Cancels the posted Runnable form of this object so the same work is not done twice.
        receiver.handler.removeCallbacks(this)

        MainThreadDispatcher.dispatchQueued(receiver)

        val frameCallbacks: MutableList<Choreographer.FrameCallback>

        synchronized(receiver.lock) {
            if (!receiver.frameScheduled) {
                return
            }

            // Swapping reuses the two lists without allocating; the list taken here is run outside
            // the lock.
            receiver.frameScheduled = false
            frameCallbacks = receiver.frameCallbacks
            receiver.frameCallbacks = receiver.spareFrameCallbacks
            receiver.spareFrameCallbacks = frameCallbacks
        }

        var i = 0
        val count = frameCallbacks.size

        while (i < count) {
            frameCallbacks[i].doFrame(frameTimeNanos)
            i += 1
        }

        // Emptied so it can serve as the spare list at the next swap.
        frameCallbacks.clear()
    }

    override fun run() {
        MainThreadDispatcher.dispatchQueued(receiver)

        synchronized(receiver.lock) {
            if (receiver.frameCallbacks.isEmpty()) {
                receiver.choreographer.removeFrameCallback(this)
                receiver.frameScheduled = false
            }
        }
    }
}
