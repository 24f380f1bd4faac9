/*
 * Ties a middleware's store subscription to a lifecycle: it subscribes on each start and is
 * removed on each stop.
 */
package unnamed

/** Adds this middleware to the app's store for actions of type [A] while [lifecycle] is started; returns it. */
inline fun <reified A : Action> Middleware2<*, *>.connectTo(lifecycle: Lifecycle<LifecycleView.LifecycleListener>): Middleware2<*, *> {
    val store = GroundApp.getInstance().store
    val middleware = this
    lifecycle.addListener(object : LifecycleView.LifecycleListener {
        override fun onStart() {
            // Subscribed before start and removed before stop, so the middleware sees actions only
            // while started; the reified A carries the action type at runtime.
            store.subscribe<A>(middleware)
            middleware.start()
        }

        override fun onStop() {
            store -= middleware
            middleware.stop()
        }
    })
    return this
}
