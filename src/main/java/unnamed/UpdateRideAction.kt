/*
 * Ride update action whose toString shows only the ride id, or null.
 */
package unnamed

class UpdateRideAction(override val ride: Ride?) : IUpdateRideAction {
    private val rideSnapshot = ride
    override fun toString() = "IUpdateRideAction(ride?.rideId=${rideSnapshot?.rideId})"
}
