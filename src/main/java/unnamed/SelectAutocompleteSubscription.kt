/*
 * Binds a middleware to SelectAutocomplete actions while the host is started. It registers with
 * the app store in onStart and cancels the same instance in onStop, so address selections reach it
 * only in that span.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction

internal class SelectAutocompleteSubscription(
    private val middleware: Middleware<*>
) : LifecycleListener {

    override fun onStart() {
        GroundApp.instance.store.emitMiddleware(
            actionType = DropoffPickerAction.SelectAutocomplete::class.java,
            middleware = middleware
        )
    }

    override fun onStop() {
        GroundApp.instance.store.cancelMiddleware(
            actionType = DropoffPickerAction.SelectAutocomplete::class.java,
            middleware = middleware
        )
    }

    /**
     * Nothing is left to release here, because onStop has already cancelled the registration.
     */
    override fun onDestroy() {
        // No implementation
    }
}
