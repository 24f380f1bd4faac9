/*
 * Defines every action an action sheet can receive as one sealed hierarchy of Action values, so
 * code that handles them can match on them exhaustively. Subclasses without data are singleton
 * objects, while the rest are data classes that carry what the sheet shows, such as a ride, a
 * phone number or a card id. A few subclasses also take on the Handleable, PopupActionProvider,
 * Dismissible or Blocking interfaces.
 */
package com.ixratia.groundio.architecture.actionsheet

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.popup.PopupActionType
import unnamed.Action
import unnamed.AppState
import unnamed.AutoTimeStatus
import unnamed.Blocking
import unnamed.Breakdown
import unnamed.Dismissible
import unnamed.EarningsRide
import unnamed.Handleable
import unnamed.PopupActionProvider
import unnamed.Ride
import unnamed.SupportMessage

@Keep
sealed class ActionSheetAction : Action {
    /**
     * This override is not final, so each data-class subclass still generates its own toString,
     * while each object prints just its simple name, for example "GpsDisabled".
     */
    override fun toString(): String = javaClass.simpleName

    @Keep object ShowLogout : ActionSheetAction()
    @Keep object ShowGoOnline : ActionSheetAction()
    @Keep object ShowGoOffline : ActionSheetAction()

    @Keep
    data class ShowNoDriver(
        val message: SupportMessage
    ) : ActionSheetAction(), Handleable, PopupActionProvider {
        /**
         * Every instance reports the same popup action, whatever its message.
         */
        override val popupAction: PopupActionType = PopupActionType.Close(false)

        // Runs the default handling, but this action is always handled.
        override fun shouldHandle(appState: AppState): Boolean {
            // The result of the default check is thrown away, so only what that call does besides
            // returning a value still happens.
            super<Handleable>.shouldHandle(appState)
            return true
        }

        override fun toString(): String = "${ShowNoDriver::class.java.simpleName}(message=$message)"
    }

    @Keep object CloseActionSheet : ActionSheetAction(), Dismissible
    @Keep data class LocationPermission(val denied: Boolean) : ActionSheetAction()

    @Keep data class StoragePermission(
        val denied: Boolean,
        val isGoOnlineCheck: Boolean
    ) : ActionSheetAction()

    @Keep data class CameraPermission(val denied: Boolean) : ActionSheetAction()
    @Keep object GpsDisabled : ActionSheetAction(), Blocking
    @Keep object DigitalPermitRequired : ActionSheetAction()
    @Keep object DigitalPermitExpired : ActionSheetAction()
    @Keep object MockLocationProvider : ActionSheetAction()
    @Keep data class Fraud(val result: AutoTimeStatus) : ActionSheetAction()
    @Keep
    data class ShowReservePreorder(
        val title: String,
        val message: String
    ) : ActionSheetAction() {
        /**
         * Unlike the generated format, there is no space after the comma, for example
         * "ShowReservePreorder(title=A,message=B)".
         */
        override fun toString(): String =
            "${ShowReservePreorder::class.java.simpleName}(title=$title,message=$message)"
    }
    @Keep object ShowRefusePreorder : ActionSheetAction()
    @Keep object ShowBeginJourneyReminder : ActionSheetAction()
    @Keep data class ShowDoneReminder(val ride: Ride) : ActionSheetAction()
    @Keep data class ConfirmRefuseRide(val queue: Boolean) : ActionSheetAction()
    @Keep object GetPicture : ActionSheetAction()
    @Keep data class ContactSupport(val phone: String) : ActionSheetAction()
    @Keep data class DeleteCard(val cardId: String) : ActionSheetAction()
    @Keep data class DeleteReceipt(val rideId: String, val extrachargeId: String) : ActionSheetAction()
    @Keep object DebugMenu : ActionSheetAction()
    @Keep object ChangeEnvironment : ActionSheetAction()
    @Keep object ConfigureChecks: ActionSheetAction()

    @Keep object BatteryOptimizationIssue: ActionSheetAction()

    @Keep
    data class AutoTimeDisabledOnOnboarding(
        val checkResult: AutoTimeStatus.CheckResult
    ): ActionSheetAction()

    @Keep object RideStops : ActionSheetAction()
    @Keep data class EarningsBreakdown(val breakdown: Breakdown) : ActionSheetAction()
    @Keep data class EarningsJourneyInfo(val ride: EarningsRide) : ActionSheetAction()
    @Keep object DeleteTransfer : ActionSheetAction()
    @Keep object ShowFeatureToggles : ActionSheetAction()
}
