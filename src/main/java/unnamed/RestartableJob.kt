/*
 * Runs block in a coroutine under the given context. start relaunches it after cancelling any
 * earlier run, and finish or cancel stops the current run and clears job.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException as newCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScope as CoroutineContextHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RestartableJob(
  parentCoroutineContext: CoroutineContext,
  val block: suspend CoroutineContextHolder.() -> Unit
) : ActionCallbacks {

  val scope = CoroutineScope(parentCoroutineContext)

  var job: Job? = null

  override fun start() {
    // Cancel existing job, if there is one
    job?.cancel(newCancellationException("Old job was still running!", null))
    // Because the old job is cancelled before this launch, job only ever refers to the newest run.
    job = scope.launch(block = block)
  }

  override fun finish() {
    job?.cancel()
    job = null
  }

  override fun cancel() {
    job?.cancel()
    job = null
  }
}
