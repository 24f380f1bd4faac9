package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.HomeAction
import com.ixratia.groundio.architecture.screens.home.HomeState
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
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }

    @Test
    fun theSupportTabShowsTheVersionAndItsConversationRowOpensTheSupportMessenger() {
        app.store.dispatch(CurrentScreenAction.StartHome())
        app.store.dispatch(HomeAction.MenuSelected(MenuItem.Support))
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        val view = HomeSupportView(container) { (StateSelectors.homeState(it) as HomeState.Support).supportState }
        container.addView(view.view)
        view.bind()

        assertEquals(activity.getString(R.string.home_support_version, MdtVersionData().appVersion.orEmpty()),
            view.view.findViewById<TextView>(R.id.home_support_version).text.toString())
        assertEquals(View.GONE, view.view.findViewById<View>(R.id.home_support_call_to_controller).visibility)

        view.view.findViewById<View>(R.id.home_support_show_conversation).performClick()
        assertEquals(IntercomMessengerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
