/*
 * Picks both the layout and the holder from the same variant test, so the two always match.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

/** A fixed row of the earnings page: the online hours (variant 1) or the chart pager (0). */
class ChartOrHoursItem(id: Long, private val variant: Int) : ListItem<BaseViewHolder>(id) {

    /**
     * Any variant other than 1 counts as the chart pager, so variant 2 would also give the pager.
     */
    override fun getLayoutRes() = if (variant == 1) R.layout.view_earnings_and_journeys_online_hours else R.layout.view_earnings_and_journeys_chart_pager

    override fun createViewHolder(view: View) = if (variant == 1) BaseViewHolder(view) else EarningsChartsHolder(view)
}
