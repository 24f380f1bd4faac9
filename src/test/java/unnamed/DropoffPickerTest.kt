package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.launch.LaunchActivity
import com.ixratia.groundio.service.MdtService
import com.ixratia.uilib.components.WheelyIconListItem
import com.ixratia.uilib.components.WheelyListItem
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dropoff picker of an accepted ride, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class DropoffPickerTest {

    private val app = GroundApp.instance
    private val backend = BackendGroundApp.backend

    @Test
    fun theTypedAddressIsSearchedAndThePickedPlaceBecomesTheDropoff() {
        backend.places.add("Paddington Station", "Praed St, London", "London", 51.516, -0.177)
        backend.places.add("Victoria Station", "Victoria St, London", "London", 51.495, -0.144)
        ServiceLocator.tokens.setAuth(AccessTokenResponse.from(Gson().fromJson(backend.issueToken("d1"), UserToken::class.java)))
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(SingleScreenActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        ActionDispatcher.dispatch(CurrentScreenAction.StartHome())
        val service = Robolectric.buildService(MdtService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        awaitMain { false }
        backend.offerRide("d1", JsonParser.parseString("""{"rideId":"dropoff-r1","offer_id":"o1","service_name":"Standard",
            "pickup":{"latitude":51.5,"longitude":-0.12},"due_time":"${Instant.now().plusSeconds(30)}"}""").asJsonObject)
        awaitMain { StateSelectors.rideOfferState(app.store.state) != null }
        ActionDispatcher.dispatch(RideOfferAction.DoRideAccept("dropoff-r1", "o1"))
        awaitMain { StateSelectors.currentRide(app.store.state) != null }

        ActionDispatcher.dispatch(CurrentOrderAction.DoResolveDropoff(false))
        awaitMain { false }
        activity.findViewById<WheelyListItem>(R.id.dropoff_picker_search_item).input.setText("paddington st")
        val list = activity.findViewById<RecyclerView>(R.id.dropoff_picker_address_list)
        awaitMain { list.adapter!!.itemCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(listOf("Paddington Station"), (0 until list.childCount).map { (list.getChildAt(it) as WheelyIconListItem).title.toString() })

        list.getChildAt(0).performClick()
        awaitMain { StateSelectors.currentOrder(app.store.state)?.dropoffPickerState == null }
        assertEquals(51.516, StateSelectors.currentRide(app.store.state)!!.dropoff!!.lat, 1e-9)
        assertEquals(-0.177, backend.state.rides.getValue("dropoff-r1").getAsJsonObject("dropoff").get("lng").asDouble, 1e-9)
        service.destroy()
    }
}
