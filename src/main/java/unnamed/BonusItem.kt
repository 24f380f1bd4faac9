/*
 * A profile row, keyed by uid, whose text is the incentive's title.
 */
package unnamed

import android.content.Context

/** A bonus card of the feed. */
data class BonusItem(val uid: Long, val data: BrazeIncentive) : ProfileRowItem(uid) {
    override fun text(context: Context) = data.title
}
