// Stand-in for the Sendbird SDK's API task queue (cOM1): runs each task in order on one background thread.
package unnamed

import java.util.concurrent.Executors

object cOM1 {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "sendbird-api").apply { isDaemon = true } }

    @JvmStatic
    fun F(task: Runnable) {
        executor.execute(task)
    }
}
