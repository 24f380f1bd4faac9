package unnamed

/**
 * A ride booked ahead that the driver can reserve; [reserved] once this driver has.
 */
data class Preorder(val rideId: String, val reserved: Boolean = false)
