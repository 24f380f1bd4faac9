/*
 * Runs the whole app with the MDT service and Home on screen, then pushes ride offers from the
 * app's Backend and watches the store and the views react. offerAtHome pauses the Choreographer,
 * starts the activity and service through homeWithSocket, sends an offer due 30 s ahead and waits
 * until the store holds it. Each test then accepts through the real button or refuses through an
 * action, and checks both the app state and the backend's ride record. The @After destroys the
 * service and unpauses frames for the next test.
 */
package unnamed

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.service.MdtService
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** A ride offer from the stand-in's MDT socket to a signed-in driver, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class RideOfferFlowTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    private val backend = BackendGroundApp.backend
    private var service: ServiceController<MdtService>? = null
    private lateinit var activity: SingleScreenActivity

    private fun offerAtHome(rideId: String): HomeModalState.RideOfferState {
        // Frames (the accept button's countdown) come as the clock goes, not all at once ahead of it.
        ShadowChoreographer.setPaused(true)
        homeWithSocket().let { (started, mdt) -> activity = started; service = mdt }
        // The offer id is the rideId with an o- prefix, so r1 gives o-r1, which the first test
        // asserts. due_time is 30 s from now and is the start of the countdown.
        backend.offerRide("d1", JsonParser.parseString("""{"rideId":"$rideId","offer_id":"o-$rideId","service_name":"Standard",
            "pickup":{"latitude":51.5,"longitude":-0.12},"client":{},"due_time":"${Instant.now().plusSeconds(30)}"}""").asJsonObject)
        // The state is returned only once it exists, so callers can use it without waiting again.
        awaitMain { StateSelectors.rideOfferState(app.store.state) != null }
        return StateSelectors.rideOfferState(app.store.state)!!
    }

    @After
    fun stopService() {
        service?.destroy()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun anOfferIsShownWithItsCountdownAndItsAcceptMovesTheAppToTheCurrentOrder() {
        val offer = offerAtHome("r1")
        assertEquals("r1" to "o-r1", offer.ride.rideId to offer.offerId)
        // Home shows the offer, whose countdown ticks down from the 30 s it was given.
        awaitMain { StateSelectors.rideOfferState(app.store.state)!!.msUntilExpired in 1..29_000 }
        assertEquals("Standard", activity.findViewById<TextView>(R.id.wheely_price_tariff).text.toString())
        // Takes a reading, then waits until more than a second has gone off it, for example from
        // 28 500 to below 27 500.
        val left = StateSelectors.rideOfferState(app.store.state)!!.msUntilExpired
        awaitMain { StateSelectors.rideOfferState(app.store.state)!!.msUntilExpired < left - 1000 }
        assertTrue(StateSelectors.rideOfferState(app.store.state)!!.msUntilExpired < left - 1000)

        // The offer covers the tab, with its Accept inside the window.
        val accept = activity.findViewById<View>(R.id.ride_offer_accept_button)
        val shown = Rect()
        // A true result with a visible height equal to the full height means no part of the button
        // is clipped or off-screen.
        assertTrue(accept.getGlobalVisibleRect(shown) && shown.height() == accept.height)
        accept.performClick()
        awaitMain { app.store.state.currentScreenState is CurrentScreenState.CurrentOrder }
        // Accepting makes r1 the current ride with status ON_THE_WAY.
        assertEquals("r1" to RideStatus2.ON_THE_WAY, StateSelectors.currentRide(app.store.state)?.let { it.rideId to it.status })
    }

    @Test
    fun aDeclinedOfferIsRefusedToTheServerWhichEndsItSoItLeavesHomeAndTheNextOfferShows() {
        offerAtHome("r2")

        // The confirm-refuse sheet's button dispatches DoRideRefuse.
        ActionDispatcher.dispatch(RideOfferAction.DoRideRefuse)
        awaitMain { StateSelectors.rideOfferState(app.store.state) == null }
        // The ride record is read while holding the lock on backend.state. Its server-side status
        // must now be refused.
        assertEquals("refused", synchronized(backend.state) { backend.state.rides["r2"]?.get("status")?.asString })
        assertEquals(null, StateSelectors.rideOfferState(app.store.state))
        assertEquals(true, app.store.state.currentScreenState is CurrentScreenState.Home)

        // This second offer has no offer_id and must still appear, which shows the refused offer
        // no longer holds Home.
        backend.offerRide("d1", JsonParser.parseString("""{"rideId":"r3","service_name":"Standard","pickup":{"latitude":51.5,"longitude":-0.12},
            "client":{},"due_time":"${Instant.now().plusSeconds(30)}"}""").asJsonObject)
        awaitMain { StateSelectors.rideOfferState(app.store.state) != null }
        assertEquals("r3", StateSelectors.rideOfferState(app.store.state)?.ride?.rideId)
    }
}
