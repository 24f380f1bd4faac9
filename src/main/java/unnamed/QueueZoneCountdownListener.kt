/*
 * Ties a middleware to a lifecycle: on start it is wrapped in a TypedMiddleware keyed by
 * QueueZoneCountdownAction, added to the app store's middleware list and started; on stop it is
 * stopped first and then removed from the list.
 */
package unnamed

import com.ixratia.groundio.architecture.queuezone.sheet.timer.QueueZoneCountdownAction

class QueueZoneCountdownListener(
        private val middleware: Middleware2<*, *>
) : LifecycleView.LifecycleListener {
    override fun onDestroy() {}

    override fun onStart() {
        val store = GroundApp.component().store()
        store.middlewares.items.add(TypedMiddleware(QueueZoneCountdownAction::class.java, middleware))
        middleware.start()
    }

    override fun onStop() {
        val store = GroundApp.component().store()
        val middlewares = store.middlewares
        middleware.stop()
        middlewares.items.remove(TypedMiddleware(QueueZoneCountdownAction::class.java, middleware))
    }
}
