/*
 * Geofence registrar for a given reminder location whose buildRequest always yields the DONE ride
 * status.
 */
package unnamed

import android.content.Context
import android.location.Location

class DoneRemindTracker(context: Context, doneRemindLocation: Location) : GeofenceRegistrar(context, doneRemindLocation) {
    override fun buildRequest() = RideStatus.DONE

    override fun toString() = "DoneRemindTracker"
}
