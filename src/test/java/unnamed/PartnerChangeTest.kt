package unnamed

import android.widget.TextView
import com.google.gson.Gson
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.HomeAction
import com.ixratia.groundio.architecture.screens.home.profile.ProfileAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A signed-in driver's partner change, opened from the profile tab's settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class PartnerChangeTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    private val activity: SingleScreenActivity

    init {
        ServiceLocator.tokens.setAuth(AccessTokenResponse.from(
            Gson().fromJson(BackendGroundApp.backend.issueToken("d1"), UserToken::class.java)
        ))
        activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get().let {
            Robolectric.buildActivity(SingleScreenActivity::class.java, shadowOf(it).nextStartedActivity).setup().get()
        }
        app.store.dispatch(CurrentScreenAction.StartHome())
        awaitMain { activity.screenStack.current() is CurrentScreenState.Home }
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        app.store.dispatch(HomeAction.MenuSelected(MenuItem.Profile))
        app.store.dispatch(ProfileAction.ShowSettings)
        app.store.dispatch(SettingsAction.ShowChangePartnerView)
    }

    private fun content() = StateSelectors.partnerChangeContentState(app.store.state)

    @Test
    fun aFoundPartnerIsAskedForAndTheChangeCloses() {
        app.store.dispatch(PartnerChangeAction.SearchPartner("office@northfleet.example"))
        awaitMain { content() is PartnerChangeContentState.Request }
        assertEquals("p1", (content() as PartnerChangeContentState.Request).partner.id)

        app.store.dispatch(PartnerChangeAction.ChangePartner)
        awaitMain { content() == null }
        assertEquals("p1", BackendGroundApp.backend.partners.transferRequests["d1"])
    }

    @Test
    fun anUnknownPartnerEndsTheSearchWithNotFound() {
        app.store.dispatch(PartnerChangeAction.SearchPartner("nobody@nowhere.example"))
        awaitMain { (content() as PartnerChangeContentState.Search).isProgress.not() }
        assertEquals(app.getString(R.string.home_profile_settings_partner_not_found_error),
            activity.findViewById<TextView>(R.id.popup_message_title).text.toString())
    }
}
