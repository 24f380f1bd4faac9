/*
 * Each call logs an "Incentives - Card - View" event with the card item's id and title. The event
 * is sent only to Snowplow. The listener argument is ignored.
 */
package unnamed

class IncentiveCardViewTracker(
    val incentive: IncentiveCard,
) : (EmptyAttachListener) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") emptyAttachListener: EmptyAttachListener) {
        val item = incentive.item
        Analytics.tracker.logEvent(
            "Incentives - Card - View",
            toEventProperties(
                parametersOf(
                    "source" to CardSource.Incentives,
                    "type" to CardType.View,
                    "id" to item.itemId,
                    "name" to item.title
                )
            ),
            sourcesOf(AnalyticsProvider.SNOWPLOW)
        )
    }
}
