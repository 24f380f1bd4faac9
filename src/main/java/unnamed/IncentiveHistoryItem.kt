/*
 * One incentives-history row: its texts held as display strings, its state and its details action.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.incentiveshistory.ShowIncentiveDetails

data class IncentiveHistoryItem(
    val id: String,
    val title: String,
    val date: String,
    val amount: String,
    val status: IncentiveState,
    val action: ShowIncentiveDetails,
)
