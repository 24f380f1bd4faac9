package unnamed

import java.util.concurrent.CountDownLatch

/**
 * Posts a [DeliverTask] to the image loader's main handler; after a successful load
 * for a request with a callback, waits on the latch handed to that task.
 */
private class PostAndAwaitAction(val handler: ImageLoader, val request: PendingRequest) : (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) {
        val actualResult = result.getOrNull()
        val handler = handler
        val request = request

        // Only a successful load with a callback blocks; other results are posted without waiting.
        val latch = if (actualResult is LoadResult.Success && request.callback != null) {
            CountDownLatch(1)
        } else null

        val runnable = DeliverTask(result, latch, request, handler)
        ImageLoader.mainHandler.post(runnable)
        // Blocks this thread until the posted task counts the latch down; never call on the main
        // thread, or the post cannot run.
        latch?.await()
    }
}
