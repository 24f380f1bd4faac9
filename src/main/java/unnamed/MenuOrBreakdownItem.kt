package unnamed

import android.view.View
import com.ixratia.groundio.R

/** A fixed row of the earnings page: the segment menu (variant 1) or the breakdown (0). */
class MenuOrBreakdownItem(id: Long, private val variant: Int) : ListItem<BaseViewHolder>(id) {

    override fun getLayoutRes() = if (variant == 1) R.layout.view_earnings_and_journeys_menu else R.layout.view_earnings_and_journeys_breakdown

    override fun createViewHolder(view: View) = if (variant == 1) SegmentMenuHolder(view) else BaseViewHolder(view)
}
