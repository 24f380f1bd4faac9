package unnamed

/** An incentive's card, with the item it shows. */
data class IncentiveCard(val item: IncentiveItem)
