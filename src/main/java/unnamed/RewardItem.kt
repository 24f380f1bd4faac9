/*
 * A profile row whose uid goes to ProfileRowItem and whose text is the reward name.
 */
package unnamed

import android.content.Context

/** A reward of the feed. */
data class RewardItem(val uid: Long, val data: IncentiveEntry.Reward) : ProfileRowItem(uid) {
    override fun text(context: Context) = data.name
}
