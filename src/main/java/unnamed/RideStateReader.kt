/*
 * A function object that returns the saved ride id, or null when none is stored under
 * RideInfoMiddleware's key.
 */
package unnamed

import android.content.SharedPreferences

/** Reads the id of the ride the MDT service last had info of, as RideInfoMiddleware keeps it. */
class RideStateReader(private val rideStorage: SharedPreferences) : () -> String? {
    override fun invoke(): String? = rideStorage.getString(RideInfoMiddleware.CURRENT_RIDE_ID, null)
}
