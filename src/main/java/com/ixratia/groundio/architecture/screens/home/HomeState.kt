/*
 * Models the home screen as one of four mutually exclusive states, each holding the optional
 * nested state of its sub-screen or modal. Every state must answer canGoBack, and toString reports
 * only the subclass name, so logs show which state is active but not its contents.
 */
package com.ixratia.groundio.architecture.screens.home

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.queuezone.sheet.QueueZoneSheetState
import com.ixratia.groundio.architecture.screens.home.map.HomeMapModalState
import com.ixratia.groundio.architecture.screens.home.preorders.PreorderDetailsState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.support.SupportState

@Keep
sealed class HomeState {

    override fun toString(): String {
        return javaClass.simpleName
    }

    abstract fun canGoBack(): Boolean

    @Keep
    data class Map(
        val pressure: Int = 0,
        val queueZoneSheetState: QueueZoneSheetState? = null,
        val modalViewState: HomeMapModalState? = null
    ) : HomeState() {
        /**
         * Map allows going back only while a modal is open; a queue zone sheet or a nonzero
         * pressure alone does not count.
         */
        override fun canGoBack() = modalViewState != null
    }

    @Keep
    data class Support(val supportState: SupportState) : HomeState() {
        override fun canGoBack() = true
    }

    @Keep
    data class Preorders(val preorderDetailsState: PreorderDetailsState? = null) : HomeState() {
        override fun canGoBack() = true
    }

    @Keep
    data class Profile(
        val modalViewState: ProfileModalViewState? = null
    ) : HomeState() {
        override fun canGoBack() = true
    }

}
