package app.braze

import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import java.util.concurrent.Executor
import unnamed.FeedStorageProvider

/**
 * Every request is wrapped in a fresh RequestRunnable built from the same injected collaborators.
 * execute and enqueue differ only in where that runnable runs.
 */
public class RequestDispatcher (
    @JvmField val httpConnector: HttpConnector,
    @JvmField val internalEventPublisher: EventPublisher,
    @JvmField val externalEventPublisher: EventPublisher,
    @JvmField val executor: Executor,
    @JvmField val feedStorageProvider: FeedStorageProvider,
    @JvmField val serverConfigStorageProvider: ServerConfigStorageProvider,
    @JvmField val contentCardsStorageProvider: ContentCardsStorageProvider,
    @JvmField val brazeManager: BrazeManager,
) : RequestExecutor {
  // Runs the request on the calling thread.
  override fun execute(request: Request) {
    // A Request that is not a BrazeRequest becomes null here, so it is logged at warning level and
    // dropped without running.
    val brazeRequest = request as? BrazeRequest
    if (brazeRequest == null) {
      brazelog(priority = BrazeLogger.Priority.W) { "Request is null. Cannot execute request." }
      return
    }
    createRunnable(brazeRequest).run()
  }

  // Hands the request to the executor.
  override fun enqueue(request: Request) {
    val brazeRequest = request as? BrazeRequest
    if (brazeRequest == null) {
      brazelog(priority = BrazeLogger.Priority.W) { "Request is null. Cannot execute request." }
      return
    }
    // This returns before the request runs. When and on which thread it runs depends on the
    // executor.
    executor.execute(createRunnable(brazeRequest))
  }

  fun createRunnable(
    brazeRequest: BrazeRequest,
  ): RequestRunnable {
    // The arguments are positional, and their order differs from the field order. Keep them
    // matching the RequestRunnable constructor when adding or moving one.
    return RequestRunnable(
      brazeRequest,
      httpConnector,
      internalEventPublisher,
      externalEventPublisher,
      feedStorageProvider,
      brazeManager,
      serverConfigStorageProvider,
      contentCardsStorageProvider,
    )
  }
}
