/*
 * Drives the dropoff picker of an accepted ride end to end against the test backend. Each test
 * seeds backend.places, accepts a ride offered over the socket and opens the picker with
 * CurrentOrderAction.DoResolveDropoff. It then searches by text, uses the airports shortcut or
 * pans the map, and picks a row or the pin. Once dropoffPickerState is cleared, the result is
 * checked in the app's current ride and in the backend's stored ride JSON. Each test uses its own
 * ride id and destroys the service it started.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.service.MdtService
import com.ixratia.uilib.components.WheelyIconListItem
import com.ixratia.uilib.components.WheelyListItem
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/** The dropoff picker of an accepted ride, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class DropoffPickerTest {

    private val app = GroundApp.instance
    private val backend = BackendGroundApp.backend

    /** Signs d1 in, starts the app from the launcher and accepts the ride [rideId] offered over the socket. */
    private fun acceptRide(rideId: String, pick: Boolean = true): Pair<SingleScreenActivity, ServiceController<MdtService>> {
        // homeWithSocket gives the launched activity and the service holding the socket; the
        // service is passed back so each test can destroy it at the end.
        val (activity, service) = homeWithSocket()
        // The offer's due time is thirty seconds ahead, so the offer is still open when it is
        // accepted.
        acceptOfferedRide(JsonParser.parseString("""{"rideId":"$rideId","offer_id":"o1","service_name":"Standard",
            "pickup":{"latitude":51.5,"longitude":-0.12},"due_time":"${Instant.now().plusSeconds(30)}"}""").asJsonObject)
        // With pick false, the picker is not opened here, for a test that reaches it another way.
        if (pick) ActionDispatcher.dispatch(CurrentOrderAction.DoResolveDropoff(false))
        // The condition is never true, so the full wait passes, giving the accept and the picker's
        // opening time to settle on the main looper.
        awaitMain { false }
        return activity to service
    }

    /** Lays [list] out and gives the titles of its rows. */
    private fun titles(list: RecyclerView): List<String> {
        // The list is measured and laid out by hand so the RecyclerView creates its child rows;
        // 1000 by 1000 leaves room for the few seeded places.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Each child is cast to the icon list item, so a row of any other type fails the cast.
        return (0 until list.childCount).map { (list.getChildAt(it) as WheelyIconListItem).title.toString() }
    }

    @Test
    fun theTypedAddressIsSearchedAndThePickedPlaceBecomesTheDropoff() {
        // Two stations are seeded so the search has to filter: "paddington st" matches only the
        // first.
        backend.places.add("Paddington Station", "Praed St, London", "London", 51.516, -0.177)
        backend.places.add("Victoria Station", "Victoria St, London", "London", 51.495, -0.144)
        val (activity, service) = acceptRide("dropoff-r1")
        activity.findViewById<WheelyListItem>(R.id.dropoff_picker_search_item).input.setText("paddington st")
        val list = activity.findViewById<RecyclerView>(R.id.dropoff_picker_address_list)
        // Search results come back asynchronously, so the test waits for rows in the adapter
        // before reading titles.
        awaitMain { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("Paddington Station"), titles(list))

        list.getChildAt(0).performClick()
        // A cleared dropoffPickerState means the pick was applied and the picker closed.
        awaitMain { StateSelectors.currentOrder(app.store.state)?.dropoffPickerState == null }
        assertEquals(51.516, StateSelectors.currentRide(app.store.state)!!.dropoff!!.lat, 1e-9)
        // The backend stores the dropoff under "lat" and "lng" keys in the ride's JSON.
        assertEquals(-0.177, backend.state.rides.getValue("dropoff-r1").getAsJsonObject("dropoff").get("lng").asDouble, 1e-9)
        service.destroy()
    }

    @Test
    fun theAirportsShortcutListsTheAirportsNearbyAndThePickedOneBecomesTheDropoff() {
        backend.places.add("Heathrow Airport", "Hounslow", "London", 51.47, -0.454, type = "airport")
        // The railway hub is seeded next to the airport, so the shortcut has to filter by type and
        // list Heathrow alone.
        backend.places.add("King's Cross", "Euston Rd, London", "London", 51.532, -0.123, type = "railway_hub")
        val (activity, service) = acceptRide("dropoff-r2")
        activity.findViewById<View>(R.id.dropoff_picker_airports_item).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.dropoff_picker_nearby_list)
        awaitMain { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("Heathrow Airport"), titles(list))

        list.getChildAt(0).performClick()
        awaitMain { StateSelectors.currentOrder(app.store.state)?.dropoffPickerState == null }
        assertEquals(-0.454, backend.state.rides.getValue("dropoff-r2").getAsJsonObject("dropoff").get("lng").asDouble, 1e-9)
        service.destroy()
    }

    @Test
    fun aMandatoryDropoffDriverStartingTheRideIsAskedForTheDropoffAndTheRideGoesServingOnceItIsPicked() {
        backend.places.add("Liverpool Street Station", "Bishopsgate, London", "London", 51.518, -0.081)
        val driver = backend.state.drivers.getValue("d1")
        // The flag is set under the backend state's lock, the lock the other reads and writes here
        // also take.
        synchronized(backend.state) { driver.addProperty("mandatory_dropoff", true) }
        // The flag is on only while the ride is accepted; finally turns it off again even if the
        // acceptance throws.
        val (activity, service) = try {
            acceptRide("dropoff-r6", pick = false)
        } finally {
            synchronized(backend.state) { driver.addProperty("mandatory_dropoff", false) }
        }
        // The ride goes to ARRIVED first, the status from which the primary button starts it.
        ActionDispatcher.dispatch(CurrentOrderAction.GoToStateArrived)
        awaitMain { StateSelectors.currentRide(app.store.state)?.status == RideStatus2.ARRIVED }

        // Start asks for the dropoff; the sheet's address button opens the picker.
        activity.findViewById<View>(R.id.current_order_primary_button).performClick()
        awaitMain { app.store.state.actionSheetState != null }
        // Instead of starting the ride, the primary button raised the sheet that asks for a
        // dropoff.
        assertEquals(ActionSheetState.ConfirmResolveDropoff, app.store.state.actionSheetState)
        val sheets = activity.findViewById<ViewGroup>(R.id.mdt_dialog_content)
        // Sheets stack in the dialog content, so the newest is the last child; its primary button
        // opens the picker.
        sheets.getChildAt(sheets.childCount - 1).findViewById<View>(R.id.action_sheet_primary_button).performClick()
        awaitMain { activity.findViewById<View>(R.id.dropoff_picker_search_item) != null }
        // While the dropoff is still missing, the backend keeps the ride at "arrived".
        assertEquals("arrived", synchronized(backend.state) { backend.state.rides.getValue("dropoff-r6").get("status").asString })
        activity.findViewById<WheelyListItem>(R.id.dropoff_picker_search_item).input.setText("liverpool")
        val list = activity.findViewById<RecyclerView>(R.id.dropoff_picker_address_list)
        awaitMain { list.adapter!!.itemCount > 0 }
        // Called only for its layout pass, so the first row exists to click.
        titles(list)
        list.getChildAt(0).performClick()
        // Picking the place both sets the dropoff and moves the ride to SERVING, in the app and in
        // the backend.
        awaitMain { StateSelectors.currentRide(app.store.state)?.status == RideStatus2.SERVING }
        assertEquals("serving", synchronized(backend.state) { backend.state.rides.getValue("dropoff-r6").get("status").asString })
        assertEquals(RideStatus2.SERVING, StateSelectors.currentRide(app.store.state)!!.status)
        assertEquals("Liverpool Street Station", StateSelectors.currentRide(app.store.state)!!.dropoff!!.line1)
        service.destroy()
    }

    @Test
    fun aPlaceTheSearchNoLongerKnowsShowsTheErrorAndLeavesTheDropoff() {
        // add returns the place's id, used to remove it below and in the expected error title.
        val id = backend.places.add("Waterloo Station", "Waterloo Rd, London", "London", 51.503, -0.113)
        val (activity, service) = acceptRide("dropoff-r3")
        activity.findViewById<WheelyListItem>(R.id.dropoff_picker_search_item).input.setText("waterloo")
        val list = activity.findViewById<RecyclerView>(R.id.dropoff_picker_address_list)
        awaitMain { list.adapter!!.itemCount > 0 }
        // The place is removed after the results are listed, so its row still shows but the
        // backend no longer finds it.
        backend.places.places.remove(id)

        titles(list)
        list.getChildAt(0).performClick()
        // The failure shows as a popup whose title carries the backend's message for the missing
        // id.
        awaitMain { activity.popupNavigator.current != null }
        assertEquals("No place $id", (activity.popupNavigator.current as PopupBase).contentView.findViewById<TextView>(R.id.popup_message_title).text.toString())
        // The stored ride has no "dropoff" key, so nothing was saved.
        assertEquals(false, backend.state.rides.getValue("dropoff-r3").has("dropoff"))
        service.destroy()
    }

    /** Opens the map picker from the catalog and pans its map to [lat], [lng], as a drag that ends there; gives the pin's item. */
    private fun panMapPicker(activity: SingleScreenActivity, lat: Double, lng: Double): WheelyListItem {
        activity.findViewById<View>(R.id.dropoff_picker_map_item).performClick()
        awaitMain { activity.findViewById<MapView>(R.id.map) != null }
        var map: GoogleMap? = null
        // getMapAsync hands the map over through a callback, so the test waits until it has
        // arrived before moving the camera.
        activity.findViewById<MapView>(R.id.map).getMapAsync { map = it }
        awaitMain { map != null }
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 16f))
        return activity.findViewById(R.id.map_location_picker)
    }

    @Test
    fun thePinOnTheMapIsResolvedToThePlaceThereAndChoosingItMakesItTheDropoff() {
        backend.places.add("Marble Arch", "Oxford St, London", "London", 51.5131, -0.1589)
        val (activity, service) = acceptRide("dropoff-r4")
        // The pan stops about 50 metres from the seeded point (0.0004 degrees north, 0.0003 west),
        // so the look-up has to match a nearby place, not an exact point.
        val pin = panMapPicker(activity, 51.5135, -0.1592)
        awaitMain { pin.title.toString() == "Marble Arch" }
        assertEquals("Marble Arch", pin.title.toString())
        // The cover over the map is gone once the pin has resolved.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.map_cover).visibility)

        activity.findViewById<View>(R.id.choose_button).performClick()
        awaitMain { StateSelectors.currentOrder(app.store.state)?.dropoffPickerState == null }
        // The stored dropoff is the pin's point, 51.5135, not the place's 51.5131, while the
        // ride's first address line takes the place's name.
        assertEquals(51.5135, backend.state.rides.getValue("dropoff-r4").getAsJsonObject("dropoff").get("lat").asDouble, 1e-9)
        assertEquals("Marble Arch", StateSelectors.currentRide(app.store.state)!!.dropoff!!.line1)

        // Opened again, the map starts at the dropoff now set.
        ActionDispatcher.dispatch(CurrentOrderAction.DoResolveDropoff(false))
        awaitMain { false }
        activity.findViewById<View>(R.id.dropoff_picker_map_item).performClick()
        awaitMain { activity.findViewById<WheelyListItem>(R.id.map_location_picker)?.title?.toString() == "Marble Arch" }
        assertEquals("Marble Arch", activity.findViewById<WheelyListItem>(R.id.map_location_picker).title.toString())
        // Closed, the picker leaves no look-up running.
        ActionDispatcher.dispatch(GoBackAction)
        awaitMain { StateSelectors.currentOrder(app.store.state)?.dropoffPickerState == null }
        service.destroy()
    }

    @Test
    fun aPinWithNoAddressNearbyFallsBackToTheBarePointAsTheDropoff() {
        val (activity, service) = acceptRide("dropoff-r5")
        // A point far from the London places the tests seed, so no address is found near it.
        val pin = panMapPicker(activity, 48.1, 11.6)
        // The fallback title is the app's go-to-pin string rather than an address.
        val goToPin = activity.getString(R.string.location_picker_go_to_pin)
        awaitMain { pin.title.toString() == goToPin }
        assertEquals(goToPin, pin.title.toString())

        activity.findViewById<View>(R.id.choose_button).performClick()
        awaitMain { StateSelectors.currentOrder(app.store.state)?.dropoffPickerState == null }
        // The bare point's longitude is still stored as the dropoff.
        assertEquals(11.6, backend.state.rides.getValue("dropoff-r5").getAsJsonObject("dropoff").get("lng").asDouble, 1e-9)
        service.destroy()
    }
}
