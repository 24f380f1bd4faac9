/*
 * Registers one circular geofence around the given location and sends its transitions to
 * GeofenceRemindTrackerBroadcastReceiver through a broadcast PendingIntent. The geofencing client
 * is obtained at construction, while the PendingIntent is built lazily on the first startTracking
 * call. startTracking submits the request asynchronously and only logs success or failure;
 * subclasses supply buildRequest.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.ixratia.groundio.architecture.reminder.GeofenceRemindTrackerBroadcastReceiver

abstract class GeofenceRegistrar constructor(
    private val context: Context,
    @JvmField val location: Location
) {
    private val geofenceClient = LocationServices.getGeofencingClient(context)

    private val pendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GeofenceRemindTrackerBroadcastReceiver::class.java)
        // From Android 12 (S) a PendingIntent must declare its mutability; FLAG_MUTABLE lets the
        // location service add the geofence event extras to the intent.
        val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every registrar reuse the same broadcast
        // PendingIntent for this receiver.
        PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    open fun startTracking() {
        Logger.instance.log("GeofenceRemindTracker started for location ${MapUtils.locationToString(location)}")
        // A never-expiring 200 m circle around the location, watching both enter and exit
        val geofence = Geofence.Builder()
            .setRequestId("com.ixratia.groundio.request.GEOFENCE_REMIND_TRACKER")
            .setCircularRegion(location.latitude, location.longitude, 200.0f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
        val geofenceRequest: GeofencingRequest = GeofencingRequest.Builder()
            .addGeofence(geofence)
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .build()
        geofenceClient.addGeofences(geofenceRequest, pendingIntent)
            .addOnSuccessListener {
                Logger.instance.log("Geofence request added")
            }
            .addOnFailureListener { e: Exception ->
                // Failed to add the geofence request
                Logger.instance.log("Failed to add geofence request: $e")
            }
    }

    abstract fun buildRequest(): RideStatus
}
