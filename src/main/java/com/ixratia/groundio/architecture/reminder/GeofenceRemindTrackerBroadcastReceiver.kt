package com.ixratia.groundio.architecture.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import unnamed.GeofenceEvent
import unnamed.GeofenceParser
import unnamed.Logger
import unnamed.dispatch

class GeofenceRemindTrackerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val geofencingEvent = GeofenceParser.parse(intent)

        // Any other transition type, such as dwell, is ignored and dispatches nothing.
        when (geofencingEvent.transitionType) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                Logger.log("The chauffeur is located in the area of the observed location with a radius of 200 meters")
                dispatch(GeofenceEvent.Entering)
            }
            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                Logger.log("The chauffeur is leaving the area of the observed location with a radius of 200 meters")
                dispatch(GeofenceEvent.Leaving)
            }
        }
    }
}
