package unnamed

/**
 * A kind of extra charge the ride takes (such as "parking" or "errand"), as the server sends it;
 * [limit] caps the total price of its receipts when set.
 */
data class ExtrachargeType(val type: String, val limit: Double? = null)
