/*
 * Checks which OutgoingRideEventAction values the app's store emits as the current order goes
 * through no-show, done and rating. A Middleware subscribed to those actions records each one and
 * returns false. The test then dispatches screen and ride actions and compares the recorded list.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.home.ridedone.RideDoneAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.websocket.OutgoingRideEventAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ride events the app's store sends for the current order's steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class RideStatusMiddlewareTest {

    private val store = GroundApp.instance.store
    private val sent = mutableListOf<OutgoingRideEventAction>()

    @Test
    fun noShowEndsTheOrderAndOnlyAPositiveRatingIsSent() {
        store.subscribe<OutgoingRideEventAction>(object : Middleware<OutgoingRideEventAction> {
            // sent.add's Boolean is discarded so that handle always returns false.
            override fun handle(action: OutgoingRideEventAction, state: ApplicationState) = sent.add(action).let { false }
        })
        store.dispatch(CurrentScreenAction.StartHome())
        // The ride is set to ARRIVED, the status from which no-show is dispatched.
        store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r1", status = RideStatus2.ARRIVED)))
        store.dispatch(CurrentOrderAction.DoOnNoShow)
        assertEquals(listOf(OutgoingRideEventAction.NoShow("r1")), sent)
        assertEquals(null, StateSelectors.currentRide(store.state))

        // DoOnNoShow cleared the current ride, so a fresh ride r2 in SERVING is set for the done
        // path.
        store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r2", status = RideStatus2.SERVING)))
        store.dispatch(CurrentOrderAction.Done(StateSelectors.currentRide(store.state)!!, PurchasesContext.BILLING))
        // A rating of 0 sends no Rate event, so the last event is still Done("r2"). A rating of 4
        // then sends Rate("r2", 4).
        store.dispatch(RideDoneAction.RateRide(0))
        assertEquals(OutgoingRideEventAction.Done("r2"), sent.last())
        store.dispatch(RideDoneAction.RateRide(4))
        assertEquals(OutgoingRideEventAction.Rate("r2", 4), sent.last())
    }
}
