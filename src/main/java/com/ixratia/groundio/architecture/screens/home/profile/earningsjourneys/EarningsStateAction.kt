/*
 * Defines the closed set of events for the earnings screen. The first group covers user intents:
 * switching period, picking today, this week or a weekday, and moving back, forward or between
 * weeks. Only those intents also implement CellStyleable. The rest report loading and results for
 * the current, previous and next week, a change of date, whether week navigation is allowed, and
 * errors.
 */
package com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys

import androidx.annotation.Keep
import unnamed.CellStyleable
import unnamed.EarningsResult
import unnamed.Period
import unnamed.ScreenEvents
import unnamed.SupportMessage

@Keep
sealed class EarningsStateAction : ScreenEvents {

    @Keep
    data class ChangeMode(val mode: Period) : EarningsStateAction(), CellStyleable

    @Keep
    object ShowToday : EarningsStateAction(), CellStyleable

    @Keep
    object ShowThisWeek : EarningsStateAction(), CellStyleable

    @Keep
    data class ShowDayOfWeek(val dayOfWeek: Int) : EarningsStateAction(), CellStyleable

    @Keep
    object NavigateBack : EarningsStateAction(), CellStyleable

    @Keep
    object NavigateNext : EarningsStateAction(), CellStyleable

    @Keep
    object NextWeek : EarningsStateAction(), CellStyleable

    @Keep
    object PrevWeek : EarningsStateAction(), CellStyleable

    /**
     * dayOfWeek may be null, unlike in ShowDayOfWeek, where it is always given.
     */
    @Keep
    data class DateChanged(val mode: Period, val weekIndex: Int, val dayOfWeek: Int?) :
        EarningsStateAction()

    @Keep
    object CurrWeekLoading : EarningsStateAction()

    @Keep
    object PrevWeekLoading : EarningsStateAction()

    @Keep
    object NextWeekLoading : EarningsStateAction()

    @Keep
    data class CurrWeekLoaded(val result: EarningsResult) : EarningsStateAction()

    @Keep
    data class PrevWeekLoaded(val result: EarningsResult) : EarningsStateAction()

    @Keep
    data class NextWeekLoaded(val result: EarningsResult) : EarningsStateAction()

    @Keep
    data class SetWeekNavigationAllowing(val isAllowed: Boolean) : EarningsStateAction()

    @Keep
    data class Error(val notification: SupportMessage) : EarningsStateAction()
}
