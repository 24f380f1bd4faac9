package unnamed

/**
 * Ties the middleware to start and stop, so it handles incentive events only while the screen is
 * started.
 */
class LifecycleRegistration(
    private val middleware: Middleware,
) : LifecycleListener {

    override fun onDestroy() {
    }

    override fun onStart() {
        GroundApp.instance.store.registry.addMiddleware(IncentiveEvent::class.java, middleware)
        middleware.onStart()
    }

    /**
     * The middleware is stopped before it is removed, the reverse of start.
     */
    override fun onStop() {
        val registry = GroundApp.instance.store.registry
        middleware.onStop()
        registry.removeMiddleware(IncentiveEvent::class.java, middleware)
    }
}
