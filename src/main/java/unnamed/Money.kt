/*
 * Pairs a currency code string with an amount stored as a Double.
 */
package unnamed

data class Money(
    val currency_code: String,
    val value: Double
)
