/*
 * A profile row showing an incentive card's name.
 */
package unnamed

import android.content.Context

/** An incentive card of the feed. */
data class IncentiveCardItem(val uid: Long, val data: IncentiveEntry.Card) : ProfileRowItem(uid) {
    override fun text(context: Context) = data.name
}
