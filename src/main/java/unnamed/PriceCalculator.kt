/*
 * Reads a Receipts state and formats its amounts with the default locale's currency format,
 * switched to the ride's currency code when that code is known.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import java.text.NumberFormat
import java.util.Currency

/**
 * The purchases list's figures: each receipt's price in the ride's currency, the message for a
 * kind whose receipts reached its limit, and the add buttons' alpha.
 */
class PriceCalculator(private val context: Context) {

    /** A button that can add its kind is opaque; one that can't is dimmed. */
    fun calculatePrice(state: PurchasesState.Receipts, available: Boolean): Float = if (available) 1f else 0.4f

    /**
     * Each receipt keeps its extracharge together with that charge's price, already formatted.
     */
    fun createReceipts(state: PurchasesState.Receipts, currencyCode: String): List<Receipt> =
        state.extracharges.map { Receipt(it, format(it.price, currencyCode)) }

    /** The message for the first kind whose receipts total at least its limit, or null. */
    fun checkLimit(state: PurchasesState.Receipts, currencyCode: String): String? =
        state.extrachargeTypes.firstOrNull { type ->
            type.limit != null && state.extracharges.filter { it.type == type.type }.sumOf { it.price } >= type.limit
        }?.let { context.getString(R.string.receipts_limit_reached, format(it.limit!!, currencyCode)) }

    private fun format(price: Double, currencyCode: String): String =
        NumberFormat.getCurrencyInstance().apply {
            // For an unknown currency code getInstance throws, and runCatching keeps the locale's
            // own currency instead.
            runCatching { currency = Currency.getInstance(currencyCode) }
        }.format(price)
}
