package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/**
 * The signed-in driver's sign info, or null before the driver is loaded.
 */
fun getSession(state: ApplicationState): SignInfo? =
    StateSelectors.driverState(state)?.driver?.id?.let(::SignInfo)
