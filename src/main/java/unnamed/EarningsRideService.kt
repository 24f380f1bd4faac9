/*
 * Pairs a ride service code with its display title, compared by value.
 */
package unnamed

data class EarningsRideService(
    val code: String,
    val title: String,
)
