/*
 * Reports the stages of changing the vehicle; each case is a PopupActionProvider whose popupAction
 * picks the popup: progress for Loading, a message for Error, close for Done.
 */
package com.ixratia.groundio.architecture.screens.home.vehicle

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.popup.PopupActionType
import unnamed.ClassNames
import unnamed.CloseAction
import unnamed.ModalAction
import unnamed.PopupActionProvider
import unnamed.ResultAction
import unnamed.SiteMarkerInterface
import unnamed.SupportMessage
import unnamed.VehicleAction

@Keep
sealed class ChangeVehicleStateAction : VehicleAction {
    @Keep
    object Loading : ChangeVehicleStateAction(), PopupActionProvider {
        /**
         * Fixed for the singleton, so every Loading shows the same progress popup.
         */
        override val popupAction: PopupActionType = PopupActionType.ShowProgress(false)

        override fun toString(): String = ClassNames.nameOf(Loading::class.java)
    }

    @Keep
    data class Error(val notification: SupportMessage) : ChangeVehicleStateAction(), PopupActionProvider {
        /**
         * Built once when the Error is created; a null message becomes an empty string, and the
         * other arguments are always null or false.
         */
        override val popupAction: PopupActionType =
            PopupActionType.ShowSimpleMessage(null, notification.message ?: "", null, false)

        /**
         * Keeps the notification out of the printed text.
         */
        override fun toString(): String = ClassNames.nameOf(Error::class.java)
    }

    /**
     * Done alone also implements ResultAction, SiteMarkerInterface, ModalAction and CloseAction,
     * so it can be passed wherever any of those is expected.
     */
    @Keep
    object Done : ChangeVehicleStateAction(), ResultAction, PopupActionProvider, SiteMarkerInterface, ModalAction,
        CloseAction {
        override val popupAction: PopupActionType = PopupActionType.Close(false)

        override fun toString(): String = ClassNames.nameOf(Done::class.java)
    }
}
