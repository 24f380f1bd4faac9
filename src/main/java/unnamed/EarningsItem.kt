/*
 * A profile list row using the item_profile_earnings layout, which is also its view type in
 * DiffListAdapter; its holders are EarningsViewHolder.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

/** The profile's row that opens the earnings and journeys, with today's and this week's totals. */
class EarningsItem(id: Long) : ListItem<EarningsViewHolder>(id) {

    override fun getLayoutRes() = R.layout.item_profile_earnings

    override fun createViewHolder(view: View) = EarningsViewHolder(view)
}
