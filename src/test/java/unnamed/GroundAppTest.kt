/*
 * Runs GroundApp's real store, with the reducers and middlewares it wires at start-up, and checks
 * screen changes through the state alone. The first test checks where the app stands on start and
 * what StartHome makes of it. The second shows that KickOut leaves Home as the same state object
 * but turns an active order back into Home with its other slices kept.
 */
package unnamed

import org.robolectric.RuntimeEnvironment
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingState
import com.ixratia.groundio.event.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app as the manifest starts it: GroundApp's store, reducers and middlewares. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class GroundAppTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * The same store instance for the whole test, so reads after each dispatch see the latest
     * state.
     */
    private val store = app.store

    @Test
    fun theAppLeavesTheSplashForOnboardingAndStartHomeMovesItHome() {
        // By the time the test reads it, the store has already moved from Splash to Onboarding's
        // Landing.
        val onboarding = store.state.currentScreenState as CurrentScreenState.Onboarding
        assertEquals(OnboardingState.Landing, onboarding.subState)

        // Only connection is given; the other StartHome arguments keep their defaults.
        store.dispatch(CurrentScreenAction.StartHome(connection = ConnectionState.CONNECTED))

        val home = store.state.currentScreenState as CurrentScreenState.Home
        assertEquals(ConnectionState.CONNECTED, home.connection)
        // Map is the tab Home opens on.
        assertTrue(home.subState is HomeState.Map)
    }

    @Test
    fun kickOutLeavesAnActiveOrderForHomeAndChangesNothingElsewhere() {
        store.dispatch(CurrentScreenAction.StartHome(connection = ConnectionState.CONNECTED))
        val home = store.state
        store.dispatch(CurrentScreenAction.KickOut(SupportMessage("kick", "out"), null))
        // assertSame shows that KickOut on Home returns the very same state object, not an equal
        // copy.
        assertSame(home, store.state)

        // An accepted ride moves the screen from Home to CurrentOrder.
        store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r1", status = RideStatus2.ACCEPTED)))
        val order = store.state.currentScreenState as CurrentScreenState.CurrentOrder
        store.dispatch(CurrentScreenAction.KickOut(SupportMessage("kick", "out"), null))

        val back = store.state.currentScreenState as CurrentScreenState.Home
        assertEquals(ConnectionState.CONNECTED, back.connection)
        // The map settings object is carried into Home as-is, not rebuilt.
        assertSame(order.mapSettings, back.mapSettings)
        // Equal to the earlier Home state with only the screen swapped, so KickOut changed nothing
        // outside the current screen.
        assertEquals(home.copy(currentScreenState = back), store.state)
    }
}
