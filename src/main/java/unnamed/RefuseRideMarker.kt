/*
 * Wraps a ride in RideOfferAction.DoRideSet; the action is only returned, not dispatched.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction

/** The action that sets an accepted offer's ride as the driver's current ride. */
object RefuseRideMarker {
    fun markRefused(ride: Ride): Action = RideOfferAction.DoRideSet(ride)
}
