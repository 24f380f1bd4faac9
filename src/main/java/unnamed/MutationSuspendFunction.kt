package unnamed

import java.util.concurrent.CancellationException

/**
 * Runs a block while holding the mutex. A newer caller with equal or higher priority cancels the
 * current holder, and a lower-priority caller is refused.
 */
class MutationSuspendFunction(
    private val priority: Int,
    private val mutex: PriorityMutex,
    private val block: suspend () -> Any?
) {

    suspend operator fun invoke(scope: CoroutineContextHolder): Any? {
        // The context must contain a CoroutineJob, otherwise this throws.
        val job = scope.coroutineContext[CoroutineJob.Key]!! as CoroutineJob
        val newJob = PriorityMutex.Owner(priority, job)

        // CAS loop: it retries when another caller changes the owner between the read and the
        // swap.
        while (true) {
            val currentJob = mutex.current.get()
            // Priorities.compare < 0 means the new caller ranks lower, so it gives up instead of
            // displacing the holder.
            if (currentJob != null && Priorities.compare(newJob.priority, currentJob.priority) < 0) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (mutex.current.compareAndSet(currentJob, newJob)) {
                // Terminate the last mutation job before running a new one.
                currentJob?.job?.cancel(null)
                break
            }
        }
        // Obtain a lock to run the job as soon as the last one finishes.
        mutex.gate.lock(null)
        // The owner is cleared before the gate is released, so a waiter never sees a stale owner.
        return try {
            try {
                block()
            } finally {
                // Clear the current owner if it is still this one.
                mutex.current.compareAndSet(newJob, null)
            }
        } finally {
            mutex.gate.unlock(null)
        }
    }
}
