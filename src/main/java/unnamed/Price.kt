/*
 * Pairs an amount held as a Double with its java.util.Currency.
 */
package unnamed

import java.util.Currency

internal data class Price(
    val value: Double,
    val currency_code: Currency
)
