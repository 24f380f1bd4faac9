/*
 * Maps application state to an Available update of the driver's services, or to null when the
 * driver state, the driver or its services are missing.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

object DriverServicesMapper : (ApplicationState) -> DriverServicesUpdate.Available? {

    override fun invoke(state: ApplicationState): DriverServicesUpdate.Available? {
        return StateSelectors.driverState(state)?.driver?.services?.let { DriverServicesUpdate.Available(it) }
    }
}
