/*
 * Describes which modal the profile screen shows and the state inside it. Settings and
 * IncentivesHistory each hold an optional nested modal state that is null by default.
 * EarningsAndJourneys carries the load status, period mode, selected week and day indices, and the
 * current, previous and next week's earnings.
 */
package com.ixratia.groundio.architecture.screens.home.profile

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsModalState
import com.ixratia.groundio.architecture.screens.webview.WebViewState
import unnamed.IncentiveDetailsState
import unnamed.Period
import unnamed.WeekEarnings
import unnamed.simpleName

@Keep
sealed class ProfileModalViewState {

    @Keep
    data class Settings(
        val modalState: SettingsModalState? = null
    ) : ProfileModalViewState() {
        override fun toString() = simpleName()
    }

    @Keep
    data class EarningsAndJourneys(
        val status: EarningsStatus = EarningsStatus.Empty,
        val mode: Period = Period.DAY,
        val weekIndex: Int = 0,
        val dayIndex: Int? = 1,
        val weekEarnings: WeekEarnings? = null,
        val prevWeekEarnings: WeekEarnings? = null,
        val nextWeekEarnings: WeekEarnings? = null,
        val allowWeekNavigation: Boolean = true,
    ) : ProfileModalViewState() {

        /**
         * True when status is Empty or Loading, or when weekEarnings is null. For example, Done
         * with null weekEarnings still counts as loading, but Error with weekEarnings set does
         * not.
         */
        val isLoading get() =
            status == EarningsStatus.Empty ||
            status == EarningsStatus.Loading ||
            weekEarnings == null

        override fun toString(): String = simpleName()
    }

    @Keep
    data class BrazeIncentive(val webViewState: WebViewState) : ProfileModalViewState() {
        override fun toString(): String = simpleName()
    }

    @Keep
    data class IncentiveDetails(
        val state: IncentiveDetailsState,
    ) : ProfileModalViewState()

    @Keep
    data class IncentivesHistory(
        val modalDetailsState: IncentiveDetailsState? = null,
    ) : ProfileModalViewState()
}
