/*
 * Calls HomeScreenReducer.INSTANCE directly on hand-made states, with no store and no running app.
 * reduce folds a list of actions over a fixed Home state that has the Map tab, a CONNECTED
 * connection and an empty DriverState, so each test can build a nested state in one call and then
 * reduce from there. The ApplicationState passed alongside stays on Splash and is never checked;
 * only the returned Home state is.
 */
package unnamed

import android.app.Application
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.queuezone.socket.QueueAction
import com.ixratia.groundio.architecture.queuezone.socket.QueueState
import com.ixratia.groundio.architecture.screens.home.HomeAction
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileAction
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsModalState
import com.ixratia.groundio.architecture.screens.home.vehicle.ChangeVehicleStateAction
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction
import com.ixratia.groundio.event.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenReducerTest {

    private val app = ApplicationState(CurrentScreenState.Splash)
    private val home = CurrentScreenState.Home(HomeState.Map(), ConnectionState.CONNECTED, DriverState())

    private fun reduce(vararg actions: ScreenAction) =
        actions.fold(home) { state, action -> HomeScreenReducer.INSTANCE.reduce(action, state, app) }

    @Test
    fun backClosesTheOpenModalFirstThenLeavesTheTabForTheMap() {
        // Profile first, then the permit input modal over it, so the back test has a modal to
        // close.
        val withModal = reduce(HomeAction.MenuSelected(MenuItem.Profile), HomeAction.ShowDigitalPermitInput(true))
        assertEquals(HomeState.Profile(), withModal.subState)
        assertEquals(HomeModalState.DigitalPermitInput("", true), withModal.modalState)

        // The first back closes only the modal and keeps the Profile tab.
        val closed = HomeScreenReducer.INSTANCE.reduce(GoBackAction, withModal, app)
        assertEquals(HomeState.Profile(), closed.subState)
        assertNull(closed.modalState)

        // A second back, with no modal open, leaves the tab for the Map.
        assertEquals(HomeState.Map(), HomeScreenReducer.INSTANCE.reduce(GoBackAction, closed, app).subState)
    }

    @Test
    fun aVehiclePickedInTheSettingsClosesItsModalAndLeavesTheSettingsOpen() {
        // Three levels deep: the Profile tab, its Settings modal, and vehicle selection inside
        // that.
        val modal = reduce(HomeAction.MenuSelected(MenuItem.Profile), ProfileAction.ShowSettings, SettingsAction.ShowVehicleSelection)
        assertEquals(SettingsModalState.VehicleSelection(), ((modal.subState as HomeState.Profile).modalViewState as ProfileModalViewState.Settings).modalState)
        // Done closes only the innermost modal, leaving Settings open with nothing above it.
        val picked = HomeScreenReducer.INSTANCE.reduce(ChangeVehicleStateAction.Done, modal, app)
        assertEquals(ProfileModalViewState.Settings(), (picked.subState as HomeState.Profile).modalViewState)
    }

    @Test
    fun rideOfferOpensTheOfferModalMarkedByTheRideStatus() {
        val ride = Ride().copy(rideId = "r1", status = RideStatus2.REJECTED)
        // A REJECTED ride gives accepted false and rejected true on the offer modal.
        val offer = reduce(CurrentScreenAction.ShowRideOffer(ride, "o1")).modalState as HomeModalState.RideOfferState
        assertEquals(ride to "o1", offer.ride to offer.offerId)
        assertEquals(false to true, offer.accepted to offer.rejected)
    }

    @Test
    fun sliceActionsChangeOnlyTheirSlice() {
        val queued = QueueStatus()
        val state = reduce(MapSettingsAction.SwitchTraffic(true), QueueAction.Enter(queued))
        // Equal to home apart from the two changed slices, so neither action touched anything
        // else.
        assertEquals(home.copy(mapSettings = home.mapSettings.copy(showTraffic = true), queueState = state.queueState), state)
        assertEquals(QueueState.Queued(queued), state.queueState)
        // Left clears the queue state back to null.
        assertNull(HomeScreenReducer.INSTANCE.reduce(QueueAction.Left(LeftStatus()), state, app).queueState)
    }
}
