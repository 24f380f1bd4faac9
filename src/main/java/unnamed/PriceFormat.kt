/*
 * Keeps one currency NumberFormat for the default locale; setCurrency changes it in place, so
 * every later call to format uses the new currency.
 */
package unnamed

import java.text.NumberFormat
import java.util.Currency

/** Formats amounts in the currency last set on it. */
class PriceFormat {

    private val format: NumberFormat = NumberFormat.getCurrencyInstance()

    fun setCurrency(currencyCode: String) {
        // An unknown code is ignored, and the previous currency stays.
        runCatching { format.currency = Currency.getInstance(currencyCode) }
    }

    fun format(value: Double): String = format.format(value)
}
