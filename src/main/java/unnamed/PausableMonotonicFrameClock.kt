package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PausableMonotonicFrameClock(val a: ClockContextElement) : ClockContextElement {
  val b = PauseLatch()

  override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
    // Fast path: when the latch is open, the frame is requested without suspending.
    val open = synchronized(b.lock) { b.isOpen }
    if (!open) {
      // wait until the latch is opened again
      suspendCancellableCoroutine<Unit> { cont ->
        synchronized(b.lock) {
          // If the latch has opened meanwhile the continuation is resumed at once; otherwise it is
          // resumed by whoever opens the latch; cancellation removes it so it
          // is not resumed after being cancelled.
          if (b.isOpen) cont.resume(Unit) else b.awaiters.add(cont)
        }
        cont.invokeOnCancellation {
          synchronized(b.lock) {
            b.awaiters.remove(cont)
          }
        }
      }
    }

    // Runs after resuming; a frame is never taken while the latch is closed.
    return a.withFrameNanos(onFrame)
  }
}
