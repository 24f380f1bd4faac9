/*
 * Handles GPS checks for the store's middleware chain by asking the location client whether the
 * GPS provider is enabled. When it is not, the GPS-disabled action sheet is dispatched. The client
 * sits behind a Lazy, so it is resolved on the first check.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction

/**
 * Answers GPS checks from the location client: with the GPS provider off, the GPS action sheet is
 * dispatched.
 */
class GpsBridge(
    val locationClient: Lazy<LocationClient>,
    val context: Context
) : Middleware2<GpsAction, State> {

    override fun handle(action: GpsAction, state: State): Boolean {
        // The check is an object, so the equality test matches only that single instance.
        if (action == GpsAction.Check) {
            if (!locationClient.value.checkProviderEnabled(LocationProvider.Gps)) {
                ActionDispatcher.dispatch(ActionSheetAction.GpsDisabled)
            }
            // The check is consumed whether GPS was on or off; returning false passes any other
            // GpsAction on.
            return true
        }
        return false
    }

    override fun toString() = "GpsBridge"
}
