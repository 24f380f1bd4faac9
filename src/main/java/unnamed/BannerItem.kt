/*
 * A profile row, keyed by uid, that shows its title whatever the context.
 */
package unnamed

import android.content.Context

/** A date header over the incentives of that day. */
data class BannerItem(val uid: Long, val title: String) : ProfileRowItem(uid) {
    override fun text(context: Context) = title
}
