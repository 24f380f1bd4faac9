/*
 * Holds the current, previous and next week charts, plus which swipe directions are allowed.
 */
package unnamed

data class EarningsChartViewModel(
    val canSwipeToLeft: Boolean,
    val canSwipeToRight: Boolean,
    val currWeekChart: EarningsChart,
    val nextWeekChart: EarningsChart,
    val prevWeekChart: EarningsChart,
)
