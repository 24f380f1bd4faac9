/*
 * Groups the incentive mappers under one instance and decides the message for an empty feed;
 * CardMapper turns each incentive into an entry whose click opens its details.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.home.profile.ProfileAction

/**
 * Turns the profile's incentives into feed entries, and tells when the feed has nothing to list.
 */
class ProfileViewModelMapper(private val context: Context) {

    val incentivesMapper = IncentivesMapper()

    /** A message in place of the feed when it lists no entry and no bonus; else null. */
    fun build(bonuses: List<BrazeIncentive>, entries: List<IncentiveEntry>, filter: DateOption): String? =
        if (entries.isEmpty() && (filter != DateOption.TODAY || bonuses.isEmpty())) {
            context.getString(R.string.home_profile_no_incentives)
        } else {
            null
        }

    class IncentivesMapper {
        val cardMapper = CardMapper()
    }

    /** A completed incentive is a reward earned; any other is a card. Each opens its details. */
    class CardMapper {
        /**
         * The entry's id and title both come from the incentive's item, and the state alone picks
         * the kind of entry.
         */
        fun map(incentive: Incentive): IncentiveEntry? {
            val item = incentive.item
            // The details action carries the whole incentive, not just its item.
            val action = ProfileAction.ShowIncentiveDetails(incentive)
            return when (incentive.state) {
                IncentiveState.COMPLETED, IncentiveState.COMPLETED_EXTERNALLY -> IncentiveEntry.Reward(item.id, item.title, action)
                else -> IncentiveEntry.Card(item.id, item.title, action)
            }
        }
    }
}
