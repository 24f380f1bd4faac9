/*
 * Checks the path from a geofence broadcast to store actions. ReminderMiddleware starts a tracker
 * on a location. A built broadcast to GeofenceRemindTrackerBroadcastReceiver carries a transition,
 * and a spy middleware records the geofence events and reminders dispatched in reply. After the
 * switch to the done tracker, entering the same circle yields the done reminder instead.
 */
package com.ixratia.groundio.architecture.reminder

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.Geofence
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Action
import unnamed.BackendGroundApp
import unnamed.ReminderAction
import unnamed.ReminderMiddleware
import unnamed.RideStatus
import unnamed.GeofenceEvent
import unnamed.GroundApp
import unnamed.Middleware2
import unnamed.State

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class GeofenceRemindTrackerBroadcastReceiverTest {

    @Test
    fun enteringTheTrackedCircleDispatchesTheRemindersOfItsStep() {
        val app = RuntimeEnvironment.getApplication() as GroundApp
        val seen = mutableListOf<Action>()
        // The spy records geofence events and reminder actions and always returns false.
        app.store.subscribe<Action>(object : Middleware2<Action, State> {
            override fun handle(action: Action, state: State) = (action is GeofenceEvent || action is RemindAction) && seen.add(action) && false
        })
        // As the MDT service joins it, with the begin-journey tracker it starts once the driver arrived.
        val reminders = ReminderMiddleware(app, app.getSharedPreferences("reminders", 0))
        app.store.subscribe<ReminderAction>(reminders)
        // One location serves both trackers and the fence circle, so every fired transition refers
        // to it.
        val place = Location("gps").apply { latitude = 55.75; longitude = 37.61 }
        reminders.startBeginJourneyTracker(place)
        // Play services fills the tracker's intent with the transition and its fence, and fires it.
        val tracked = PendingIntent.getBroadcast(
            app, 0, Intent(app, GeofenceRemindTrackerBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val fence = Geofence.Builder().setRequestId("com.ixratia.groundio.request.GEOFENCE_REMIND_TRACKER")
            .setCircularRegion(place.latitude, place.longitude, 200f).setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT).build()
        // The fence is parcelled and marshalled to bytes, and a list of those byte arrays goes
        // into the geofence list extra.
        val fences = arrayListOf(Parcel.obtain().apply { (fence as Parcelable).writeToParcel(this, 0) }.marshall())
        // fire sends one transition and idles the main looper, so the receiver and the store
        // finish before the next assertion.
        val fire = { transition: Int ->
            tracked.send(app, 0, Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", place))
            shadowOf(app.mainLooper).idle()
        }
        listOf(Geofence.GEOFENCE_TRANSITION_ENTER, Geofence.GEOFENCE_TRANSITION_DWELL, Geofence.GEOFENCE_TRANSITION_EXIT).forEach(fire)
        // Together the three transitions yield exactly these actions, in this order, and the begin
        // reminder carries the MET status.
        assertEquals(listOf(GeofenceEvent.Entering, RemindAction.RemindBegin(RideStatus.MET), GeofenceEvent.Leaving), seen)
        // Once the ride is under way the tracker watches the dropoff, and entering it reminds of the end.
        reminders.startDoneTracker(place)
        fire(Geofence.GEOFENCE_TRANSITION_ENTER)
        assertEquals(RemindAction.RemindDone(RideStatus.DONE), seen.last())
    }
}
