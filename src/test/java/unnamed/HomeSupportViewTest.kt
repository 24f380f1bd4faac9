package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.HomeAction
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.activities.IntercomMessengerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class HomeSupportViewTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp

    @Test
    fun homesSupportTabShowsTheVersionAndItsConversationRowOpensTheSupportMessengerWhichReadsTheUnreadReply() {
        val activity = Robolectric.buildActivity(SingleScreenActivity::class.java).setup().get()
        app.store.dispatch(CurrentScreenAction.StartHome())
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        app.store.dispatch(HomeAction.MenuSelected(MenuItem.Support))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.home_support_version, MdtVersionData().appVersion.orEmpty()),
            activity.findViewById<TextView>(R.id.home_support_version).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.home_support_call_to_controller).visibility)

        Intercom.client().replyFromSupport()
        assertEquals(1, StateSelectors.homeScreen(app.store.state)?.supportMessageCount)

        activity.findViewById<View>(R.id.home_support_show_conversation).performClick()
        assertEquals(IntercomMessengerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(0, StateSelectors.homeScreen(app.store.state)?.supportMessageCount)
    }
}
