package unnamed

/**
 * As the server sends it.
 */
data class DriverEarnings(
    val day_total: Double,
    val week_total: Double,
    val currency_code: String
)
