/*
 * Saves the ride id of each RideInfo action in shared preferences under CURRENT_RIDE_ID, where
 * RideStateReader reads it back. It then passes the action to processor and always returns false.
 */
package unnamed

import android.content.SharedPreferences
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.RideAction

/** Keeps the id of the ride each ride info is about and hands the info to its processor. */
class RideInfoMiddleware(
    private val rideStorage: SharedPreferences,
    private val processor: (RideAction.RideInfo) -> Unit,
) : Middleware<RideAction.RideInfo> {
    override fun handle(action: RideAction.RideInfo, state: ApplicationState): Boolean {
        // A null ride or id removes the key. apply updates memory at once and writes to disk
        // asynchronously.
        rideStorage.edit().putString(CURRENT_RIDE_ID, action.ride?.rideId).apply()
        processor(action)
        return false
    }

    companion object {
        const val CURRENT_RIDE_ID = "mdt_current_ride_id"
    }
}
