/*
 * A coroutine dispatcher that runs blocks on a WorkerScheduler built from the pool sizes, the name
 * and the default idle keep-alive. When the scheduler rejects a block with
 * RejectedExecutionException, the block is enqueued on FallbackExecutor, so the dispatch call does
 * not throw.
 */
package unnamed

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

open class SchedulerDispatcher(
    private val corePoolSize: Int = SchedulerDefaults.corePoolSize,
    private val maxPoolSize: Int = SchedulerDefaults.maxPoolSize,
    private val schedulerName: String = "DefaultDispatcher"
) : ExecutorDispatcher() {
    private val idleKeepAliveNanos = SchedulerDefaults.idleWorkerKeepAliveNs
    private var scheduler = WorkerScheduler(corePoolSize, maxPoolSize, idleKeepAliveNanos, schedulerName)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.dispatch(block)
        } catch (ignore: RejectedExecutionException) {
            FallbackExecutor.enqueue(block)
        }
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        try {
            // Yielded blocks are dispatched with tailDispatch set to true, and a rejection falls
            // back in the same way.
            scheduler.dispatch(block, tailDispatch = true)
        } catch (ignore: RejectedExecutionException) {
            FallbackExecutor.enqueue(block)
        }
    }
}
