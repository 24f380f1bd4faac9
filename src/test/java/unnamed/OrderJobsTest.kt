package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.launch.LaunchActivity
import com.ixratia.uilib.components.WheelyIconListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The current order's modals, sheets and purchases, from the launcher with a ride on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class OrderJobsTest {

    private val app = GroundApp.instance
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    private fun launch(ride: Ride): SingleScreenActivity {
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(SingleScreenActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().get()
        app.store.dispatch(CurrentScreenAction.StartHome())
        app.store.dispatch(RideOfferAction.DoRideSet(ride.copy(rideId = "r1", status = RideStatus2.SERVING)))
        idle()
        return activity
    }

    private fun dialogs(activity: SingleScreenActivity) = activity.findViewById<ViewGroup>(R.id.mdt_dialog_content)

    @Test
    fun theStopsSheetListsEachStopThenTheDropoff() {
        val activity = launch(Ride().copy(stops = listOf(GioLocation(line1 = "Stop A", line2 = "Berlin")), dropoff = GioLocation(full_address = "End St 9")))
        app.store.dispatch(ActionSheetAction.RideStops)
        idle()

        val list = activity.findViewById<RecyclerView>(R.id.ride_stops_content)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val titles = (0 until list.childCount).map { (list.getChildAt(it) as WheelyIconListItem).title.toString() }
        assertEquals(listOf("Stop A", "End St 9"), titles)
    }

    @Test
    fun theOrderShowsTheSupportAndMapSettingsModalsItsStateNamesAndBackClosesThem() {
        val activity = launch(Ride())
        val before = dialogs(activity).childCount
        app.store.dispatch(CurrentOrderAction.OpenRideSupport("+15550100"))
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.home_support_current_order_label).visibility)

        app.store.dispatch(GoBackAction)
        app.store.dispatch(CurrentOrderAction.OpenMapSettings)
        idle()
        assertEquals(null, activity.findViewById<View>(R.id.home_support_current_order_label))
        activity.findViewById<View>(R.id.waze_radio_button).performClick()
        assertEquals(NavigatorType.WAZE, StateSelectors.currentOrderScreen(app.store.state)?.mapSettings?.navigatorType)

        app.store.dispatch(GoBackAction)
        idle()
        assertNull(StateSelectors.currentOrderModalState(app.store.state))
    }
}
