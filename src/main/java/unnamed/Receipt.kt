package unnamed

/**
 * One receipt as the purchases list and its full view show it: the extra charge and its price
 * in the ride's currency.
 */
data class Receipt(val extracharge: Extracharge, val priceText: String)
