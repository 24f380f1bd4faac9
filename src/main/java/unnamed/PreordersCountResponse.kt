package unnamed

/**
 * How many preorders the driver could take, as the server sends it.
 */
data class PreordersCountResponse(val count: Int = 0)
