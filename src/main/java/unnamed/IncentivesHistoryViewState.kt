/*
 * Error carries the message to show in place of the list. Loading and Empty carry nothing, so each
 * is a single object.
 */
package unnamed

/**
 * What the incentives history shows: its list only when there are items.
 */
sealed class IncentivesHistoryViewState(val showList: Boolean) {

    class Error(val message: String) : IncentivesHistoryViewState(false)

    object Loading : IncentivesHistoryViewState(false)

    object Empty : IncentivesHistoryViewState(false)

    class Items(val items: List<IncentiveHistoryItem>) : IncentivesHistoryViewState(true)
}
