/*
 * Ties a middleware to a lifecycle: on start it is wrapped in a TypedMiddleware keyed by
 * ChatMapper, added to the app store and started; on stop it is stopped before being removed.
 */
package unnamed

class QueueZoneOnboardingListener(
        private val middleware: Middleware2<*, *>
) : LifecycleView.LifecycleListener {
    override fun onDestroy() {}

    override fun onStart() {
        val store = GroundApp.component().store()
        store.middlewares.items.add(TypedMiddleware(ChatMapper::class.java, middleware))
        middleware.start()
    }

    override fun onStop() {
        val store = GroundApp.component().store()
        val middlewares = store.middlewares
        middleware.stop()
        middlewares.items.remove(TypedMiddleware(ChatMapper::class.java, middleware))
    }
}
