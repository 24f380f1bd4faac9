/*
 * Reduces earnings page actions into EarningsAndJourneys, which holds the current week and its
 * previous and next neighbours. Mode actions switch between day and week views. Week steps move
 * weekIndex and slide the held weeks one slot along, load results fill the slot they name, and
 * errors set the status.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.EarningsStatus
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState.EarningsAndJourneys
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction
import java.time.LocalDate

/**
 * The earnings page: which day or week it shows, and the weeks loaded for it. Day indexes are
 * one-based, Monday being 1; a week step shifts the loaded neighbours along.
 */
object EarningsReducer {

    fun reduce(action: EarningsStateAction, state: EarningsAndJourneys): EarningsAndJourneys = when (action) {
        // Today selects day mode on the current week with today's ISO day number; a Wednesday
        // gives dayIndex 3.
        EarningsStateAction.ShowToday -> state.copy(mode = Period.DAY, weekIndex = 0, dayIndex = LocalDate.now().dayOfWeek.value)
        EarningsStateAction.ShowThisWeek -> state.copy(mode = Period.WEEK, weekIndex = 0, dayIndex = null)
        is EarningsStateAction.ChangeMode -> state.copy(mode = action.mode, dayIndex = if (action.mode == Period.WEEK) null else state.dayIndex ?: 1)
        is EarningsStateAction.ShowDayOfWeek -> state.copy(mode = Period.DAY, dayIndex = action.dayOfWeek)
        // Stepping back from week 0 to -1 makes the held previous week current and the old current
        // week next, and empties previous until PrevWeekLoaded fills it.
        EarningsStateAction.PrevWeek -> state.copy(weekIndex = state.weekIndex - 1, weekEarnings = state.prevWeekEarnings,
            nextWeekEarnings = state.weekEarnings, prevWeekEarnings = null)
        // Mirrors PrevWeek: next becomes current, current becomes previous, and next is emptied.
        EarningsStateAction.NextWeek -> state.copy(weekIndex = state.weekIndex + 1, weekEarnings = state.nextWeekEarnings,
            prevWeekEarnings = state.weekEarnings, nextWeekEarnings = null)
        // Only the current week's load changes the status; neighbour loads fill their slots
        // without touching it.
        EarningsStateAction.CurrWeekLoading -> state.copy(status = EarningsStatus.Loading)
        is EarningsStateAction.CurrWeekLoaded -> state.copy(status = EarningsStatus.Done, weekEarnings = action.result.earnings)
        is EarningsStateAction.PrevWeekLoaded -> state.copy(prevWeekEarnings = action.result.earnings)
        is EarningsStateAction.NextWeekLoaded -> state.copy(nextWeekEarnings = action.result.earnings)
        is EarningsStateAction.SetWeekNavigationAllowing -> state.copy(allowWeekNavigation = action.isAllowed)
        is EarningsStateAction.Error -> state.copy(status = EarningsStatus.Error(action.notification))
        else -> state
    }
}
