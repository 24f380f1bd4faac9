/*
 * On start it registers the middleware with the app store for IncentiveFeedbackAction and starts
 * it; on stop it stops it, then unregisters it.
 */
package unnamed

class LifecycleRegistration(
    private val middleware: Middleware<*>,
) : LifecycleListener {

    override fun onDestroy() {
    }

    override fun onStart() {
        GroundApp.instance.store.emitMiddleware(IncentiveFeedbackAction::class.java, middleware)
        middleware.start()
    }

    override fun onStop() {
        val registry = GroundApp.instance.store
        middleware.stop()
        registry.cancelMiddleware(IncentiveFeedbackAction::class.java, middleware)
    }
}
