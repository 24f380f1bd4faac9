/*
 * Launches the single activity under Robolectric and drives the current-order screen through the
 * store and ActionDispatcher. It checks the screen's views, the intents its buttons start, its
 * map, and the ride's progress as recorded by BackendGroundApp's backend. After each step, idle()
 * runs the queued main-looper work, so views reflect the dispatched state before they are read.
 * The socket tests start from homeWithSocket and acceptOfferedRide, then wait with awaitMain until
 * the backend records each ride status before checking the store and the screen. The reminder test
 * sends by hand the geofence broadcast Play services would send when the driver enters the circle
 * around the arrival point.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.location.Geofence
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.reminder.GeofenceRemindTrackerBroadcastReceiver
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction
import org.junit.Assert.assertEquals
import com.google.gson.JsonParser
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.home.ridedone.RideDoneAction
import java.time.Duration
import java.time.Instant
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The current order's screen in the single activity, from a ride the server sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class CurrentOrderScreenTest {

    private val app = GroundApp.instance
    /**
     * Runs every task queued on the main looper, so posted view updates and callbacks happen
     * before the next assertion.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    private fun launch(): SingleScreenActivity {
        return launchApp().also { idle() }
    }

    private fun button(activity: SingleScreenActivity, id: Int) =
        activity.findViewById<ViewGroup>(R.id.mdt_main_content).getChildAt(0).findViewById<TextView>(id)

    @Test
    fun anAcceptedRideShowsItsPickupAsksToConfirmArrivalDialsThePassengerAndNavigates() {
        val activity = launch()
        app.store.dispatch(CurrentScreenAction.StartHome())
        val pickup = GioLocation(52.5, 13.4, full_address = "Main St 1")
        // An ACCEPTED ride set from the home screen moves the app to the current-order screen.
        app.store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r1", pickup = pickup, status = RideStatus2.ACCEPTED, client = Customer(phone = "+15550100"))))
        idle()

        assertEquals("Main St 1", button(activity, R.id.current_order_address).text.toString())
        val arrived = button(activity, R.id.current_order_primary_button)
        assertEquals(activity.getString(R.string.current_order_button_arrived), arrived.text.toString())
        arrived.performClick()
        // The tap only opens a ConfirmArrived sheet carrying the button's label; the arrival is
        // sent only when that sheet is confirmed.
        assertEquals(ActionSheetState.ConfirmArrived(arrived.text.toString()), app.store.state.actionSheetState)
        // Its confirm button closes the sheet as it sends the arrival.
        activity.findViewById<android.view.View>(R.id.action_sheet_primary_button).performClick()
        assertEquals(null, app.store.state.actionSheetState)

        // The call button dials the passenger.
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15550100"))
        // Registers an activity for the exact dial intent, so the intent resolves in Robolectric's
        // package manager.
        shadowOf(activity.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "dialer.Dial" }
        })
        button(activity, R.id.current_order_call_button).performClick()
        assertEquals("tel:+15550100", shadowOf(activity).nextStartedActivity.dataString)

        // The navigate button opens the navigator chosen in the map settings on the pickup.
        app.store.dispatch(MapSettingsAction.SwitchNavigatorType(NavigatorType.WAZE))
        button(activity, R.id.current_order_navigate_button).performClick()
        assertEquals("waze://?ll=52.5,13.4&navigate=yes", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun theOrderMapMarksThePickupAndDropoffAndFitsTheCameraToBoth() {
        signIn("d1")
        val activity = launch()
        app.store.dispatch(CurrentScreenAction.StartHome())
        val pickup = GioLocation(52.5, 13.4, came_from = GioLocationSource.GPS)
        app.store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r-map", pickup = pickup, dropoff = GioLocation(52.6, 13.6), status = RideStatus2.ACCEPTED)))
        idle()

        var map: GoogleMap? = null
        // map is assigned only when the callback runs, which the idle() below allows.
        activity.findViewById<MapView>(R.id.current_order_map).getMapAsync { map = it }
        idle()
        // The markers are expected in this order: the dropoff first, then the pickup.
        assertEquals(listOf(LatLng(52.6, 13.6), LatLng(52.5, 13.4)), map!!.markers.map { it.position })
        // 52.55 is midway between the latitudes 52.5 and 52.6, so the camera is centred between
        // both points; 0.01 is the allowed tolerance.
        assertEquals(52.55, map!!.cameraPosition.target.latitude, 0.01)
    }

    @Test
    fun anAcceptedRideStepsThroughArrivedStartAndDoneOverTheSocketAndIsRated() {
        val backend = BackendGroundApp.backend
        val (activity, service) = homeWithSocket()
        // due_time is 30 seconds in the future, so the offer is still due when it is accepted.
        acceptOfferedRide(JsonParser.parseString("""{"rideId":"r1","offer_id":"o1","service_name":"Standard",
            "pickup":{"latitude":51.5,"longitude":-0.12},"client":{"phone":"+441"},"due_time":"${Instant.now().plusSeconds(30)}"}""").asJsonObject)
        // Reads the status the backend stores for the ride, so each step waits on the server side
        // and not only on the store.
        val status = { backend.state.rides.getValue("r1").get("status").asString }

        // Each confirmed step goes out over the socket; the stand-in moves the ride and the screen follows.
        ActionDispatcher.dispatch(CurrentOrderAction.GoToStateArrived)
        // The store and the primary button are checked only after the backend reports arrived,
        // when the screen should offer the start step.
        awaitMain { status() == "arrived" }
        assertEquals(RideStatus2.ARRIVED, StateSelectors.currentRide(app.store.state)?.status)
        assertEquals(activity.getString(R.string.button_start), button(activity, R.id.current_order_primary_button).text.toString())
        ActionDispatcher.dispatch(CurrentOrderAction.GoToStateServing)
        awaitMain { status() == "serving" }
        // Done takes the ride as the store holds it now, after the arrived and serving updates.
        ActionDispatcher.dispatch(CurrentOrderAction.Done(StateSelectors.currentRide(app.store.state)!!, PurchasesContext.BILLING))
        awaitMain { status() == "done" }
        // Once the ride is done it sits in the ride-done state, where the rating below applies.
        assertEquals("r1", StateSelectors.rideDoneState(app.store.state)?.ride?.rideId)

        ActionDispatcher.dispatch(RideDoneAction.RateRide(5))
        // The rating is looked up among the messages the backend received from d1 under ride.rate.
        awaitMain { backend.state.received["d1"]?.containsKey("ride.rate") == true }
        assertEquals(5, backend.state.received.getValue("d1").getValue("ride.rate")!!.get("rating").asInt)
        // Destroys the socket service started by homeWithSocket.
        service.destroy()
    }

    @Test
    fun enteringWhereTheDriverArrivedShowsTheBeginJourneyReminderWhoseStartRideStartsTheRide() {
        val backend = BackendGroundApp.backend
        val (activity, service) = homeWithSocket()
        // A last-known GPS location at the pickup is where the driver arrives, and the fence below
        // is centred on the same point.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        acceptOfferedRide(JsonParser.parseString("""{"rideId":"r-remind","offer_id":"o1","service_name":"Standard",
            "pickup":{"latitude":51.5,"longitude":-0.12},"client":{},"due_time":"${Instant.now().plusSeconds(30)}"}""").asJsonObject)
        ActionDispatcher.dispatch(CurrentOrderAction.GoToStateArrived)
        awaitMain { backend.state.rides.getValue("r-remind").get("status").asString == "arrived" }

        // Play services fires the tracker's intent with its fence as the driver enters the circle where it arrived.
        val fence = Geofence.Builder().setRequestId("com.ixratia.groundio.request.GEOFENCE_REMIND_TRACKER")
            .setCircularRegion(here.latitude, here.longitude, 200f).setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT).build()
        // Sends the tracker's receiver the extras a geofence event carries: an enter transition
        // and the fence marshalled into a parcel byte array. The fence has a 200 m radius and
        // never expires.
        PendingIntent.getBroadcast(app, 0, Intent(app, GeofenceRemindTrackerBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            .send(app, 0, Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list",
                    arrayListOf(Parcel.obtain().apply { (fence as Parcelable).writeToParcel(this, 0) }.marshall())))
        idle()
        // Entering the circle after arriving opens the BeginJourneyReminder sheet.
        assertEquals(ActionSheetState.BeginJourneyReminder, app.store.state.actionSheetState)
        // The sheet is read from the last child of the dialog container, the one added most
        // recently.
        val sheet = activity.findViewById<ViewGroup>(R.id.mdt_dialog_content).let { it.getChildAt(it.childCount - 1) }
        assertEquals(activity.getString(R.string.action_sheet_arrived_reminder_title), sheet.findViewById<TextView>(R.id.action_sheet_title).text.toString())

        // Its start-ride button starts the ride with no further confirmation.
        sheet.findViewById<View>(R.id.action_sheet_primary_button).performClick()
        // Waits until the backend stores serving, then checks that the store followed.
        awaitMain { backend.state.rides.getValue("r-remind").get("status").asString == "serving" }
        assertEquals(RideStatus2.SERVING, StateSelectors.currentRide(app.store.state)?.status)
        service.destroy()
    }
}
