/*
 * Puts the app's store on a home screen with an accepted ride, then checks that the GOTO_MAP click
 * action changes the dropoff picker only when one is open. The store is the single shared state:
 * actions go in through dispatch, and picker() reads the result back out of the current-order
 * screen state.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The picker's "map" click, through the app's store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class ClickActionsTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    private val store = app.store

    /**
     * The cast assumes the current screen is CurrentOrder; on any other screen it throws
     * ClassCastException rather than returning null.
     */
    private fun picker() =
        (store.state.currentScreenState as CurrentScreenState.CurrentOrder).subState.dropoffPickerState

    @Test
    fun gotoMapClickMovesAnOpenDropoffPickerToItsMap() {
        store.dispatch(CurrentScreenAction.StartHome())
        store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r1", status = RideStatus2.ACCEPTED)))
        ClickActions.GOTO_MAP.onClick(View(app))
        // With no picker open, the click leaves the picker state null.
        assertEquals(null, picker())

        // Resolving the dropoff opens the picker on its catalog, which the second click then swaps
        // for a fresh map picker.
        store.dispatch(CurrentOrderAction.DoResolveDropoff(goServingAfter = false))
        assertTrue(picker()!!.subState is DropoffPickerState.Catalog)
        ClickActions.GOTO_MAP.onClick(View(app))
        assertEquals(DropoffPickerState.MapLocationPicker(), picker()!!.subState)
    }
}
