/*
 * Describes the outcomes of toggling a driver service: modifying, changed, or failed. Each case
 * carries the service's enabled state and a popup action. Through shouldHandle, each case decides
 * whether the current application state applies to it. All three require a selected driver.
 */
package com.ixratia.groundio.architecture.driver

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.popup.PopupActionType
import unnamed.DriverAction2
import unnamed.FailedAction
import unnamed.MessageAction
import unnamed.PopupStateAction
import unnamed.SiteMarkerInterface
import unnamed.State
import unnamed.selectDriver

@Keep
sealed class DriverServiceStateAction : DriverAction2, SiteMarkerInterface {
    override fun toString() = this::class.java.simpleName

    @Keep
    data class Failed(
        val serviceState: DriverServiceEnabledState,
        override val popupAction: PopupActionType,
        val shouldAddPayoutMethod: Boolean,
    ) : DriverServiceStateAction(), PopupStateAction, FailedAction, MessageAction {
        /**
         * Applies only when a driver is selected and shouldAddPayoutMethod is false. The state
         * must be an ApplicationState, or the cast throws.
         */
        override fun shouldHandle(state: State): Boolean =
            selectDriver(state as ApplicationState) != null && !shouldAddPayoutMethod
    }

    @Keep
    data class Changed(
        override val popupAction: PopupActionType,
        val serviceState: DriverServiceEnabledState,
    ) : DriverServiceStateAction(), PopupStateAction {
        /**
         * Same driver check as Modifying, but without Failed's payout condition.
         */
        override fun shouldHandle(state: State): Boolean =
            selectDriver(state as ApplicationState) != null
    }

    @Keep
    data class Modifying(
        override val popupAction: PopupActionType,
        val serviceState: DriverServiceEnabledState,
    ) : DriverServiceStateAction(), PopupStateAction {
        override fun shouldHandle(state: State): Boolean =
            selectDriver(state as ApplicationState) != null
    }
}
