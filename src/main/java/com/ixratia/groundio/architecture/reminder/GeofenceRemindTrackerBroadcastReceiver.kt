/*
 * Turns geofence broadcasts into dispatched GeofenceEvent actions. Enter and exit transitions are
 * logged and then dispatched as Entering or Leaving.
 */
package com.ixratia.groundio.architecture.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import unnamed.GeofenceEvent
import unnamed.Logger
import unnamed.dispatch

class GeofenceRemindTrackerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // If this returns null, the safe call below gives null, no branch matches, and the
        // broadcast is ignored.
        val geofencingEvent = GeofencingEvent.fromIntent(intent)

        // Any other transition value, such as dwell, matches no branch and is dropped.
        when (geofencingEvent?.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                Logger.instance.log("The chauffeur is located in the area of the observed location with a radius of 200 meters")
                dispatch(GeofenceEvent.Entering)
            }
            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                Logger.instance.log("The chauffeur is leaving the area of the observed location with a radius of 200 meters")
                dispatch(GeofenceEvent.Leaving)
            }
        }
    }
}
