package unnamed

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The current order's screen in the single activity, from a ride the server sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class CurrentOrderScreenTest {

    private val app = GroundApp.instance
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    private fun launch(): SingleScreenActivity {
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        return Robolectric.buildActivity(SingleScreenActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().get().also { idle() }
    }

    private fun button(activity: SingleScreenActivity, id: Int) =
        activity.findViewById<ViewGroup>(R.id.mdt_main_content).getChildAt(0).findViewById<TextView>(id)

    @Test
    fun anAcceptedRideShowsItsPickupAndTheArrivedButtonAsksToConfirm() {
        val activity = launch()
        app.store.dispatch(CurrentScreenAction.StartHome())
        val pickup = GioLocation(52.5, 13.4, full_address = "Main St 1")
        app.store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r1", pickup = pickup, status = RideStatus2.ACCEPTED)))
        idle()

        assertEquals("Main St 1", button(activity, R.id.current_order_address).text.toString())
        val arrived = button(activity, R.id.current_order_primary_button)
        assertEquals(activity.getString(R.string.current_order_button_arrived), arrived.text.toString())
        arrived.performClick()
        assertEquals(ActionSheetState.ConfirmArrived(arrived.text.toString()), app.store.state.actionSheetState)
    }
}
