/*
 * Each state carries the Period it was made for, so the list can tell which period its data or
 * error belongs to.
 */
package unnamed

/** What the earnings page's list shows for the chosen period: loading, an error, or the journeys. */
sealed class EarningsListState {

    data class Loading(val mode: Period) : EarningsListState()

    data class Error(val mode: Period, val message: String) : EarningsListState()

    data class Content(val mode: Period, val items: List<JourneyItem>) : EarningsListState()
}
