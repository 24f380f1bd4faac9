package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.screens.home.vehicle.ChangeVehicleStateAction
import com.ixratia.groundio.architecture.screens.home.vehicle.ShowVehicleSelectionAction
import com.ixratia.groundio.architecture.screens.home.vehicle.VehicleSelectionModalViewState

/**
 * Opens the action sheet that an action asks for; dismissing actions close it (null), any other
 * action leaves it as it is. Back never reaches an open sheet: the activity closes the sheet
 * itself and dispatches back only when none is open.
 */
object ActionSheetReducer : Reducer<Action, ActionSheetState?, ApplicationState> {
    override fun reduce(action: Action, state: ActionSheetState?, appState: ApplicationState): ActionSheetState? =
        when (action) {
            is Dismissible -> null
            is ActionSheetAction -> sheetFor(action) ?: state
            is RideOfferAction.AlertRideReject -> ActionSheetState.AlertRideReject(action.isTimeout)
            is CurrentOrderAction.ConfirmArrived -> ActionSheetState.ConfirmArrived(action.title)
            CurrentOrderAction.ConfirmPob -> ActionSheetState.ConfirmPob
            CurrentOrderAction.ConfirmResolveDropoff -> ActionSheetState.ConfirmResolveDropoff
            CurrentOrderAction.ConfirmNoShow -> ActionSheetState.ConfirmNoShow
            is CurrentOrderAction.ConfirmDone -> ActionSheetState.ConfirmDone(action.ride)
            // The go-online sheet opens the vehicle modal over itself; a changed vehicle closes it.
            ShowVehicleSelectionAction -> (state as? ActionSheetState.GoOnline)?.copy(modalState = VehicleSelectionModalViewState) ?: state
            ChangeVehicleStateAction.Done -> (state as? ActionSheetState.GoOnline)?.copy(modalState = null) ?: state
            else -> state
        }

    private fun sheetFor(action: ActionSheetAction): ActionSheetState? = when (action) {
        ActionSheetAction.ShowLogout -> ActionSheetState.Logout
        ActionSheetAction.ShowGoOnline -> ActionSheetState.GoOnline()
        ActionSheetAction.ShowGoOffline -> ActionSheetState.GoOffline
        is ActionSheetAction.ShowNoDriver -> ActionSheetState.Message(action.message)
        is ActionSheetAction.LocationPermission -> ActionSheetState.LocationPermission(action.denied)
        is ActionSheetAction.StoragePermission ->
            ActionSheetState.StoragePermission(action.denied, action.isGoOnlineCheck)
        is ActionSheetAction.CameraPermission -> ActionSheetState.CameraPermission(action.denied)
        ActionSheetAction.GpsDisabled -> ActionSheetState.GpsDisabled
        ActionSheetAction.DigitalPermitRequired -> ActionSheetState.DigitalPermitRequired
        ActionSheetAction.DigitalPermitExpired -> ActionSheetState.DigitalPermitExpired
        ActionSheetAction.MockLocationProvider -> ActionSheetState.MockLocationProvider
        is ActionSheetAction.Fraud -> ActionSheetState.Fraud(action.result)
        is ActionSheetAction.ShowReservePreorder -> ActionSheetState.ReservePreorder(action.title, action.message)
        ActionSheetAction.ShowRefusePreorder -> ActionSheetState.RefusePreorder
        ActionSheetAction.ShowBeginJourneyReminder -> ActionSheetState.BeginJourneyReminder
        is ActionSheetAction.ShowDoneReminder -> ActionSheetState.DoneReminder(action.ride)
        is ActionSheetAction.ConfirmRefuseRide -> ActionSheetState.ConfirmRefuseRide(action.queue)
        ActionSheetAction.GetPicture -> ActionSheetState.GetPicture
        is ActionSheetAction.ContactSupport -> ActionSheetState.ContactSupport(action.phone)
        is ActionSheetAction.DeleteCard -> ActionSheetState.DeleteCard(action.cardId)
        is ActionSheetAction.DeleteReceipt -> ActionSheetState.DeleteReceipt(action.rideId, action.extrachargeId)
        ActionSheetAction.DebugMenu -> ActionSheetState.DebugMenu
        ActionSheetAction.ChangeEnvironment -> ActionSheetState.ChangeEnvironment
        ActionSheetAction.ConfigureChecks -> ActionSheetState.ConfigureChecks
        ActionSheetAction.BatteryOptimizationIssue -> ActionSheetState.BatteryOptimization
        is ActionSheetAction.AutoTimeDisabledOnOnboarding -> ActionSheetState.AutoTimeDisabledOnOnboarding(action.checkResult)
        ActionSheetAction.RideStops -> ActionSheetState.RideStops
        is ActionSheetAction.EarningsBreakdown -> ActionSheetState.EarningsBreakdown(action.breakdown)
        is ActionSheetAction.EarningsJourneyInfo -> ActionSheetState.EarningsJourneyInfo(action.ride)
        ActionSheetAction.DeleteTransfer -> ActionSheetState.DeleteTransfer
        ActionSheetAction.ShowFeatureToggles -> ActionSheetState.FeatureToggles(FeatureFlags.flags.toMap())
        // Dismissible, handled before.
        ActionSheetAction.CloseActionSheet -> null
    }
}
