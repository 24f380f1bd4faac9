/*
 * Handles two kinds of action and always returns false. Check tests, in order, for missing fine
 * location permission, GPS being off, automatic time or zone being off, and then the taxi pass. It
 * dispatches the first fault's sheet, or Online when none applies. The pass check instead calls
 * the backend and dispatches only once it answers. Online and Offline both dispatch
 * CloseActionSheet. passCheck holds the one pending pass request; a new check replaces it, and
 * stop disposes it.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.online.GoOnlineAction
import com.ixratia.groundio.architecture.online.OnlineAction
import com.ixratia.groundio.architecture.popup.PopupActionType
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException

/**
 * Runs the go-online checks on the device as it is now (a permission result is checked again
 * before the store has it): each fault found (location permission, GPS, automatic time) shows
 * the sheet that fixes it, and with none left the driver goes online; a driver whose taxi pass is
 * required goes online only with a valid one (a missing or expired pass opens its sheet). Going
 * offline closes its sheet; the MDT connection acts on Online and Offline.
 */
class GoOnlineMiddleware(
    private val context: Context,
    private val locationClient: () -> LocationClient,
    private val driverApi: () -> DriverApi,
) : Middleware<Action> {

    private var passCheck: Disposable? = null

    override fun handle(action: Action, state: ApplicationState): Boolean {
        when (action) {
            // For a driver who needs a pass, return checkTaxiPass() leaves handle from inside the
            // when, so nothing is dispatched here; the request's answer dispatches later.
            GoOnlineAction.Check -> ActionDispatcher.dispatch(
                when {
                    context.checkSelfPermission(Permission.ACCESS_FINE_LOCATION.manifestName) != PackageManager.PERMISSION_GRANTED ->
                        ActionSheetAction.LocationPermission(false)
                    !locationClient().checkProviderEnabled(LocationProvider.Gps) -> ActionSheetAction.GpsDisabled
                    else -> LocationSpoofDetector.getAutoTimeState(context).takeIf { it is AutoTimeStatus.SettingsDisabled }
                        ?.let { ActionSheetAction.Fraud(it) }
                        ?: if (StateSelectors.driverState(state)?.driver?.taxi_pass_required == true) return checkTaxiPass() else OnlineAction.Online
                }
            )
            OnlineAction.Online, OnlineAction.Offline -> ActionDispatcher.dispatch(ActionSheetAction.CloseActionSheet)
        }
        return false
    }

    /** Asks the backend for the driver's taxi pass status: a valid pass goes online, a missing (404) or expired one opens its sheet. */
    private fun checkTaxiPass(): Boolean {
        // The earlier request is disposed first, so only the latest check can dispatch a result.
        passCheck?.dispose()
        passCheck = driverApi().getTaxiPassStatus()
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main())
            .subscribe({
                // Only the exact status text "valid" goes online; any other value opens the
                // expired sheet.
                ActionDispatcher.dispatch(if (it.taxi_pass_status.status == "valid") OnlineAction.Online else ActionSheetAction.DigitalPermitExpired)
            }, {
                // A 404 HTTP error opens the pass-required sheet. Any other failure, network
                // errors included, shows a simple message built with errorMessage.
                ActionDispatcher.dispatch(if ((it as? HttpException)?.code() == 404) ActionSheetAction.DigitalPermitRequired
                    else PopupActionType.ShowSimpleMessage(SupportMessage(message = errorMessage(it)), null, false))
            })
        return false
    }

    override fun stop() {
        passCheck?.dispose()
    }

    override fun toString() = "GoOnlineMiddleware"
}
