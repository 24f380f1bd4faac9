/*
 * Either nothing is loaded yet, or week and day totals with their currency code.
 */
package unnamed

sealed class PriceTotalsState {
    object Idle : PriceTotalsState()
    data class Loaded(
        val weekTotal: Double,
        val dayTotal: Double,
        val currencyCode: String
    ) : PriceTotalsState()
}
