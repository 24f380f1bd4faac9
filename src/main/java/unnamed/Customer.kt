package unnamed

/**
 * The passenger of a ride.
 */
data class Customer(val id: String? = null, val name: String? = null, val phone: String? = null, val photoURL: String? = null)
