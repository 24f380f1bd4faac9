/*
 * Wraps a continuation so that running it as a Runnable cancels the coroutine with a
 * TimeoutCancellationException naming timeMillis; its name string also shows the limit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.TimeoutCancellationException

internal class TimeoutCoroutine<U, T : U>(
  @JvmField  val timeMillis: Long,
  uncompleted: Continuation<U>
) : ScopedCoroutine<T>(uncompleted.context, uncompleted), Runnable {

  override fun run() {
    cancelCoroutine(TimeoutCancellationException("Timed out waiting for $timeMillis ms", this))
  }

  override fun nameString(): String = super.nameString() + "(timeMillis=$timeMillis)"
}
