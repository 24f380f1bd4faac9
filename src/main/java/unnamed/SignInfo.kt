/*
 * Carries a driver identifier as a value with data-class equality.
 */
package unnamed

data class SignInfo(
    val driverId: String
)
