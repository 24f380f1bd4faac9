/*
 * Events for the earnings screen: WeekLoaded and WeekLoading name a week by index, two singletons
 * switch between daily and weekly breakdowns, and CopyJourneyNumber carries a Context together
 * with the number string.
 */
package com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys

import android.content.Context
import androidx.annotation.Keep
import unnamed.CellStyleable
import unnamed.WeekEarnings

@Keep
sealed class EarningsAction : CellStyleable {
    @Keep
    data class WeekLoaded(val weekIndex: Int, val earnings: WeekEarnings) : EarningsAction()
    @Keep
    data class WeekLoading(val weekIndex: Int) : EarningsAction()
    @Keep
    object ShowDailyBreakdown : EarningsAction()
    @Keep
    object ShowWeeklyBreakdown : EarningsAction()

    @Keep
    data class CopyJourneyNumber(val context: Context, val number: String) : EarningsAction()
}
