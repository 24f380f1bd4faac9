/*
 * Logs on the calling thread, then posts the dispatch, so the dispatch runs later on the main
 * thread even when invoke is already called there.
 */
package unnamed

import android.content.Context
import android.os.Handler

/**
 * Hands the actions ListenerMiddleware emits to the app's store on the main thread (token
 * callbacks arrive on other threads), logging each.
 */
class LoggingHandler(context: Context) : (Action) -> Unit {
    private val handler = Handler(context.mainLooper)

    override fun invoke(action: Action) {
        ErrorReporter.d("push emits %s", action)
        handler.post { ActionDispatcher.dispatch(action) }
    }
}
