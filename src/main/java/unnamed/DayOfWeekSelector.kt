/*
 * Dispatches ShowDayOfWeek for a selected day shifted up by one, so index 2 dispatches day 3.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction

object DayOfWeekSelector : (Int) -> Unit {
    override fun invoke(day: Int) {
        val dayOfWeek = day + 1
        dispatch(EarningsStateAction.ShowDayOfWeek(dayOfWeek))
    }
}
