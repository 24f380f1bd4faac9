/*
 * Bridges location updates to a suspended coroutine. A result that carries a last location is
 * first cached through the location source, then resumes the continuation with that location.
 * Results without a location are dropped, and availability changes are ignored.
 */
package unnamed

import android.location.Location
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class LocationUpdateCallback(
    private val listener: LocationSource,
    private val continuation: Continuation<Location>
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val location = result.lastLocation ?: return
        listener.persistLocationToCache(location)
        continuation.resume(location)
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
    }
}
