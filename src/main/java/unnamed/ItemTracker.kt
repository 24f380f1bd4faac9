/*
 * start subscribes to the location stream and saves each fix. stop disposes the subscription and
 * clears it, so a later start subscribes anew.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.rxjava3.disposables.Disposable

/**
 * While started, keeps the device's latest location fix in [address], so the next start has a
 * last known position before the first fix.
 */
class ItemTracker(
    val context: Context,
    val location: LocationClient,
    val address: SharedPreferences
) {
    private var updates: Disposable? = null

    fun start() {
        // A second start while subscribed is ignored, so only one subscription writes.
        if (updates != null) return
        // Each fix overwrites the same three keys, latitude and longitude as strings and time as a
        // long, all written in one asynchronous apply.
        updates = location.observeLocation().subscribe({ fix ->
            address.edit()
                .putString("last_location_lat", fix.latitude.toString())
                .putString("last_location_lng", fix.longitude.toString())
                .putLong("last_location_time", fix.time)
                .apply()
        }, { ErrorReporter.e(it, "location tracking") })
    }

    fun stop() {
        updates?.dispose()
        updates = null
    }
}
