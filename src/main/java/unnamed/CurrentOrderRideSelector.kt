/*
 * Selects the current order's ride from the application state through StateSelectors.currentRide.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

internal object CurrentOrderRideSelector : (ApplicationState) -> Ride? by StateSelectors::currentRide
