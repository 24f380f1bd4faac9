/*
 * Each page is a bar chart view created in code, and the adapter keeps no state beyond the pages
 * list and the click callback.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsBarChartView

/** The week pager's pages: one bar chart a week; a tap on a bar goes to [onClick] with its slot. */
class ChartsPagerAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by the caller, who must then notify the adapter; setting it alone redraws
     * nothing.
     */
    var pages: List<List<ChartSegment>> = emptyList()

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val chart = EarningsBarChartView(parent.context, null)
        // ViewPager2 requires its pages to fill the pager, hence match-parent on both axes.
        chart.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The same callback goes to every page, so a bar tap reports only its slot and not which
        // week it was in.
        chart.onClick = onClick
        return object : RecyclerView.ViewHolder(chart) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chart = holder.itemView as EarningsBarChartView
        chart.bars = pages[position]
        // Forces a recycled chart to redraw with its new bars.
        chart.invalidate()
    }
}
