package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.online.GoOnlineAction
import com.ixratia.groundio.architecture.online.OnlineAction

/**
 * Runs the go-online checks on the device as it is now (a permission result is checked again
 * before the store has it): each fault found (location permission, GPS, automatic time) shows
 * the sheet that fixes it, and with none left the driver goes online. Going offline closes its
 * sheet; the MDT connection acts on Online and Offline.
 */
class GoOnlineMiddleware(
    private val context: Context,
    private val locationClient: () -> LocationClient,
) : Middleware<Action> {

    override fun handle(action: Action, state: ApplicationState): Boolean {
        when (action) {
            GoOnlineAction.Check -> ActionDispatcher.dispatch(
                when {
                    context.checkSelfPermission(Permission.ACCESS_FINE_LOCATION.manifestName) != PackageManager.PERMISSION_GRANTED ->
                        ActionSheetAction.LocationPermission(false)
                    !locationClient().checkProviderEnabled(LocationProvider.Gps) -> ActionSheetAction.GpsDisabled
                    else -> LocationSpoofDetector.getAutoTimeState(context).takeIf { it is AutoTimeStatus.SettingsDisabled }
                        ?.let { ActionSheetAction.Fraud(it) } ?: OnlineAction.Online
                }
            )
            OnlineAction.Online, OnlineAction.Offline -> ActionDispatcher.dispatch(ActionSheetAction.CloseActionSheet)
        }
        return false
    }

    override fun toString() = "GoOnlineMiddleware"
}
