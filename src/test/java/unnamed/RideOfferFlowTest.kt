package unnamed

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.launch.LaunchActivity
import com.ixratia.groundio.service.MdtService
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A ride offer from the stand-in's MDT socket to a signed-in driver, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class RideOfferFlowTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    private val backend = BackendGroundApp.backend

    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }

    @Test
    fun anOfferIsShownAndItsAcceptMovesTheAppToTheCurrentOrder() {
        ServiceLocator.tokens.setAuth(AccessTokenResponse.from(Gson().fromJson(backend.issueToken("d1"), UserToken::class.java)))
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get().let {
            Robolectric.buildActivity(SingleScreenActivity::class.java, shadowOf(it).nextStartedActivity).setup().get()
        }
        ActionDispatcher.dispatch(CurrentScreenAction.StartHome())
        val service = Robolectric.buildService(MdtService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        awaitMain { false }
        backend.offerRide("d1", JsonParser.parseString("""{"rideId":"r1","offer_id":"o1","service_name":"Standard",
            "pickup":{"latitude":51.5,"longitude":-0.12},"client":{},"due_time":"${Instant.now().plusSeconds(30)}"}""").asJsonObject)
        awaitMain { StateSelectors.rideOfferState(app.store.state) != null }
        val offer = StateSelectors.rideOfferState(app.store.state)!!
        assertEquals("r1" to "o1", offer.ride.rideId to offer.offerId)
        ActionDispatcher.dispatch(RideOfferAction.DoRideAccept("r1", "o1"))
        awaitMain { app.store.state.currentScreenState is CurrentScreenState.CurrentOrder }
        assertEquals("r1", StateSelectors.currentRide(app.store.state)?.rideId)
        service.destroy()
    }
}
