/*
 * Fills the week pager from a chart model: it sets the holder's swipe flags, builds the page list,
 * and reuses or creates the adapter. It then jumps to the current week.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Puts the charts on the week pager: the previous week, this week and the next week, the side pages
 * only where swiping there is allowed, each filled out to [daysInWeek] slots; the pager then rests
 * on this week.
 */
class ChartsPagerConsumer(private val holder: EarningsChartsHolder, private val daysInWeek: Int) :
    Consumer<EarningsChartViewModel> {

    override fun accept(model: EarningsChartViewModel) {
        holder.hasPrevWeek = model.canSwipeToLeft
        holder.hasNextWeek = model.canSwipeToRight
        // A missing side week drops out of the list entirely. Each chart is padded with empty
        // segments: with daysInWeek 7, five bars gain two; nine bars gain none and stay at nine.
        val pages = listOfNotNull(
            model.prevWeekChart.takeIf { model.canSwipeToLeft },
            model.currWeekChart,
            model.nextWeekChart.takeIf { model.canSwipeToRight },
        ).map { chart -> chart.bars + List((daysInWeek - chart.bars.size).coerceAtLeast(0)) { ChartSegment(0f, "", false, false) } }
        // The adapter is created once and reused; later models only swap its pages.
        val adapter = holder.viewPager.adapter as? ChartsPagerAdapter
            ?: ChartsPagerAdapter(holder.onDaySelected).also { holder.viewPager.adapter = it }
        adapter.pages = pages
        adapter.notifyDataSetChanged()
        // With a previous week the list begins with it, so this week sits at index 1; otherwise it
        // sits at 0. false jumps without animation.
        holder.viewPager.setCurrentItem(if (model.canSwipeToLeft) 1 else 0, false)
    }
}
