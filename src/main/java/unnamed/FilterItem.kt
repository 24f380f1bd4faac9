/*
 * The row's text comes from filter: TODAY shows the today label, and every other option shows the
 * future label.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R

/** The feed's filter row: which incentives it lists. */
data class FilterItem(val filter: DateOption, val uid: Long) : ProfileRowItem(uid) {
    override fun text(context: Context) = context.getString(
        if (filter == DateOption.TODAY) R.string.home_profile_filter_today else R.string.home_profile_filter_future)
}
