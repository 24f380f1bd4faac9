/*
 * Continues a dropoff pick once a session call ends: a success hands the opened site, with the
 * application state given at construction, to the middleware that resolves it as the dropoff, and
 * a failure shows its message in the dropoff catalog.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.catalog.CatalogAction

/**
 * Takes the site a place was opened into on to the middleware that resolves it as the dropoff;
 * a failure shows its message.
 */
class OpenWithCallback(
    private val middleware: DropoffResolveMiddleware,
    private val state: ApplicationState
) : (SessionController.Result) -> Unit {

    override fun invoke(result: SessionController.Result) {
        // The state passed on is always the one captured when this callback was built, not the
        // store's state at the time the result arrives.
        when (result) {
            is SessionController.Result.Success -> middleware.resolveSite(result.site, state)
            is SessionController.Result.Failure -> ActionDispatcher.dispatch(CatalogAction.ShowError(result.errorMessage))
        }
    }
}
