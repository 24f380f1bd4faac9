/*
 * A store middleware that starts a driver load whenever Home starts or a vehicle change finishes.
 * The loader is built lazily from the factory, handed a Listener, and reused for every later load;
 * stop stops it. The Listener turns results into store actions: a loaded driver becomes
 * DriverStateAction.Done, a bad-token error sends the app to onboarding with that error as the
 * reason, and any other error becomes DriverStateAction.Error.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.NavigationReason
import com.ixratia.groundio.architecture.screens.home.vehicle.ChangeVehicleStateAction

/**
 * Loads the driver each time Home starts and puts the result in the store; a refused sign-in
 * sends the driver to onboarding instead.
 */
class DriverLoadMiddleware(private val createLoader: (DriverLoader.Callback) -> DriverLoader) : Middleware<Action> {

    /** Made on the first load, so the API client is built only once Home needs it. */
    private var loader: DriverLoader? = null

    override fun handle(action: Action, state: ApplicationState): Boolean {
        // Home starts with the driver loading; a changed vehicle loads the driver again.
        if (action is CurrentScreenAction.StartHome || action == ChangeVehicleStateAction.Done) (loader ?: createLoader(Listener()).also { loader = it }).loadDriver()
        // Returns false for every action, whether or not it started a load.
        return false
    }

    override fun stop() {
        // Before the first load the loader is still null, so stop does nothing.
        loader?.stop()
    }

    override fun toString() = "DriverLoadMiddleware"

    class Listener : DriverLoader.Callback {
        override fun onDriverLoaded(driver: Driver) = ActionDispatcher.dispatch(DriverStateAction.Done(driver))

        override fun onError(error: SupportMessage, badToken: Boolean) = ActionDispatcher.dispatch(
            if (badToken) CurrentScreenAction.GoToOnboarding(NavigationReason.BadTokenLogout(error))
            else DriverStateAction.Error(error)
        )
    }
}
