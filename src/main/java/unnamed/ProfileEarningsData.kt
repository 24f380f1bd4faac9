/*
 * Loaded holds the week and day totals with their currency string, and Idle holds nothing.
 */
package unnamed

/** The profile's earnings row: the loaded totals, or nothing yet. */
sealed class ProfileEarningsData {

    data class Loaded(val weekTotal: Double, val dayTotal: Double, val currency: String) : ProfileEarningsData()

    object Idle : ProfileEarningsData()
}
