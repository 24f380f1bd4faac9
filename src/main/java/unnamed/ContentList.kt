/*
 * Both kinds keep the filter they were built for. Error carries a message, and Items carries the
 * entries and the bonus list.
 */
package unnamed

/** The profile's feed under the chosen filter: its entries and bonuses, or one error message. */
sealed class ContentList(val filter: DateOption) {

    class Error(filter: DateOption, val message: String) : ContentList(filter)

    class Items(filter: DateOption, val items: List<IncentiveEntry>, val bonuses: List<BrazeIncentive>) :
        ContentList(filter)
}
