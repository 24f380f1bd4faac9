/*
 * Binds a middleware to PostQuery actions for the host's started span. It registers with the app
 * store in onStart and cancels the same instance in onStop, so queries reach it only between those
 * calls.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.catalog.CatalogAction

internal class PostQuerySubscription(
    private val middleware: Middleware<*>
) : LifecycleListener {

    override fun onStart() {
        GroundApp.instance.store.emitMiddleware(
            actionType = CatalogAction.PostQuery::class.java,
            middleware = middleware
        )

    }

    override fun onStop() {
        GroundApp.instance.store.cancelMiddleware(
            actionType = CatalogAction.PostQuery::class.java,
            middleware = middleware
        )
    }

    /**
     * Nothing is left to release here, because onStop has already removed the middleware.
     */
    override fun onDestroy() {
        // No implementation
    }

}
