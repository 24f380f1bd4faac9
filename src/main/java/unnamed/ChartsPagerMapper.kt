/*
 * Builds the three week charts from the page state. Only the current week receives the page, so
 * only its chart can mark a selected day or take the whole-week highlight.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState.EarningsAndJourneys
import io.reactivex.rxjava3.functions.Function
import java.time.format.TextStyle

/**
 * Turns the page state into the week pager's charts: each day's bar is its share of the week's best
 * day, the selected day (bar [firstDayIndex] being the first) or the whole week standing out.
 */
class ChartsPagerMapper(private val holder: EarningsChartsHolder, private val firstDayIndex: Int) :
    Function<Triple<EarningsAndJourneys, DriverEarnings, Boolean>, EarningsChartViewModel> {

    override fun apply(state: Triple<EarningsAndJourneys, DriverEarnings, Boolean>): EarningsChartViewModel {
        val page = state.first
        // Left swiping follows allowWeekNavigation alone. Right swiping also needs a weekIndex
        // below 0, so week 0 cannot move forward.
        return EarningsChartViewModel(
            canSwipeToLeft = page.allowWeekNavigation,
            canSwipeToRight = page.allowWeekNavigation && page.weekIndex < 0,
            currWeekChart = chart(page.weekEarnings, page),
            nextWeekChart = chart(page.nextWeekEarnings, null),
            prevWeekChart = chart(page.prevWeekEarnings, null),
        )
    }

    private fun chart(week: WeekEarnings?, page: EarningsAndJourneys?): EarningsChart {
        // A missing week gives an empty chart.
        val days = week?.days.orEmpty()
        // Bars are scaled to the best day: totals of 20, 50 and 100 give 0.2, 0.5 and 1.0. With no
        // days, or a best of zero or less, the divisor is 1.0, so no division by zero occurs.
        val best = days.maxOfOrNull { it.total }?.takeIf { it > 0 } ?: 1.0
        // Day labels use the short style in the first locale of the view's configuration.
        val locale = holder.itemView.context.resources.configuration.locales[0]
        return EarningsChart(days.mapIndexed { i, day ->
            val isSelected = page != null && page.dayIndex == i + firstDayIndex
            // The third flag is set when the bar is selected or the page is in week mode; the
            // fourth only when it is selected. With firstDayIndex 1 and dayIndex 3, the bar at i =
            // 2 is selected.
            ChartSegment((day.total / best).toFloat(), day.date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale),
                isSelected || page?.mode == Period.WEEK, isSelected)
        })
    }
}
