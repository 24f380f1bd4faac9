package unnamed

/**
 * A ride booked ahead that the driver can reserve.
 */
data class Preorder(val rideId: String)
