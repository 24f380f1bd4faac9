/*
 * Puts the ride's currency symbol beside the price field as a text drawable whenever a ride
 * arrives; rides without a currency code change nothing. The side comes from the device locale's
 * currency pattern. If its positive suffix holds the locale's currency symbol, the icon goes at
 * the end of the field, otherwise at the start.
 */
package unnamed

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

internal class CurrencyHandler(private val receiver: PurchasesPriceView) : (Ride) -> Unit {
    override fun invoke(ride: Ride) {
        val currencyCode = ride.currency_code
        if (currencyCode != null) {
            val currencyFormat = NumberFormat.getCurrencyInstance(Analytics.currentLocale(receiver.priceInput.context)) as DecimalFormat
            val positiveSuffix = currencyFormat.positiveSuffix
            val currencySymbol = currencyFormat.decimalFormatSymbols.currencySymbol
            val placedAtEnd = positiveSuffix.contains(currencySymbol)
            val symbol = Currency.getInstance(currencyCode).symbol
            val icon = TextDrawable(symbol, receiver.priceInput.textSize, receiver.priceInput.textColors.defaultColor)
            if (placedAtEnd) receiver.priceInput.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            else receiver.priceInput.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }
}
