/*
 * Enumerates, as a sealed hierarchy, every action sheet variant the app can request, each carrying
 * only the data its sheet needs, such as a ride, a permission-denied flag or a phone number.
 * Because the hierarchy is sealed, an exhaustive when over it must handle any new subclass.
 * Variants without data are singleton objects, while variants with data are data classes compared
 * by value.
 */
package com.ixratia.groundio.architecture.actionsheet

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.screens.home.vehicle.VehicleSelectionModalViewState
import unnamed.AutoTimeStatus
import unnamed.Breakdown
import unnamed.DialogManager
import unnamed.EarningsRide
import unnamed.Ride
import unnamed.SupportMessage

/**
 * Keep is applied to the base and to each subclass so code shrinking keeps these classes, which
 * matters because toString passes the runtime class to DialogManager.describe.
 */
@Keep
sealed class ActionSheetState {

    /**
     * Objects such as Logout inherit this. Data classes instead get a generated toString, because
     * Kotlin generates one for a data class unless a supertype's version is final, so their
     * strings list their properties.
     */
    override fun toString(): String = DialogManager.describe(this::class.java)

    @Keep
    object Logout : ActionSheetState()

    @Keep
    data class GoOnline(val modalState: VehicleSelectionModalViewState? = null) : ActionSheetState()

    @Keep
    object GoOffline : ActionSheetState()

    @Keep
    data class Message(val msg: SupportMessage) : ActionSheetState() {
        // Overridden so that Message, unlike the other data classes, does not print its generated
        // form with the msg field and instead goes through DialogManager.describe as the objects
        // do.
        override fun toString(): String = DialogManager.describe(Message::class.java)
    }

    @Keep
    data class LocationPermission(val denied: Boolean) : ActionSheetState()

    @Keep
    data class StoragePermission(val denied: Boolean, val isGoOnlineCheck: Boolean) : ActionSheetState()

    @Keep
    data class CameraPermission(val denied: Boolean) : ActionSheetState()

    @Keep
    object GpsDisabled : ActionSheetState()

    @Keep
    object MockLocationProvider : ActionSheetState()

    @Keep
    data class Fraud(val antiFraudResult: AutoTimeStatus) : ActionSheetState()

    @Keep
    data class ConfirmRefuseRide(val queue: Boolean) : ActionSheetState()

    /**
     * useV2Design defaults to false, so callers that pass only isTimeout get the non-V2 design.
     */
    @Keep
    data class AlertRideReject(
        val isTimeout: Boolean,
        val useV2Design: Boolean = false
    ) : ActionSheetState()

    @Keep
    data class ConfirmArrived(val confirmTitle: String) : ActionSheetState()

    @Keep
    object ConfirmResolveDropoff : ActionSheetState()

    @Keep
    object ConfirmPob : ActionSheetState()

    @Keep
    object ConfirmNoShow : ActionSheetState()

    @Keep
    data class ReservePreorder(val title: String, val message: String) : ActionSheetState()

    @Keep
    object RefusePreorder : ActionSheetState()

    /**
     * title is nullable here, unlike in ReservePreorder, so the error sheet can be built with only
     * a message.
     */
    @Keep
    data class ReservePreorderError(val title: String?, val message: String) : ActionSheetState()

    @Keep
    data class ConfirmDone(val ride: Ride) : ActionSheetState()

    @Keep
    object BeginJourneyReminder : ActionSheetState()

    @Keep
    data class DoneReminder(val ride: Ride) : ActionSheetState()

    @Keep
    object GetPicture : ActionSheetState()

    @Keep
    object DigitalPermitRequired : ActionSheetState()

    @Keep
    object DigitalPermitExpired : ActionSheetState()

    @Keep
    data class ContactSupport(val phone: String) : ActionSheetState()

    @Keep
    data class DeleteCard(val cardId: String) : ActionSheetState()

    @Keep
    data class DeleteReceipt(val rideId: String, val extrachargeId: String) : ActionSheetState()

    @Keep
    object DebugMenu : ActionSheetState()

    @Keep
    object ChangeEnvironment : ActionSheetState()

    @Keep
    object ConfigureChecks : ActionSheetState()

    @Keep
    object BatteryOptimization : ActionSheetState()

    @Keep
    data class AutoTimeDisabledOnOnboarding(val checkResult: AutoTimeStatus.CheckResult) :
        ActionSheetState()

    @Keep
    object RideStops : ActionSheetState()

    @Keep
    data class EarningsBreakdown(val breakdown: Breakdown) : ActionSheetState()

    @Keep
    data class EarningsJourneyInfo(val ride: EarningsRide) : ActionSheetState()

    @Keep
    object DeleteTransfer : ActionSheetState()

    @Keep
    data class FeatureToggles(val values: Map<String, Boolean>) : ActionSheetState()
}
