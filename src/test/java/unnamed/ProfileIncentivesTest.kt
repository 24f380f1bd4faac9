/*
 * Drives the profile tab of signed-in driver "d1" against the stub backend: the incentive rows,
 * the incentive history page and the settings' service switches. The constructor seeds two
 * incentives, signs in, launches the app and starts Home. It waits until the driver's services are
 * loaded and then taps the profile menu item, so every test begins on the profile tab. The row
 * helpers search only the children a RecyclerView has laid out. That is why tests wait, or scroll,
 * before looking a row up.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.IncentiveEndpoints

/** The profile tab's incentives, loaded from the backend, and the settings' service switches. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the profile lists its incentives below the earnings row without scrolling.
@Config(application = BackendGroundApp::class, qualifiers = "h900dp")
class ProfileIncentivesTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    private val backend = BackendGroundApp.backend
    private val activity: SingleScreenActivity

    init {
        val now = OffsetDateTime.now()
        // Edits to the backend hold the lock on backend.state, the same lock the tests take when
        // reading it back. Removing d1's offers first keeps offers from earlier tests out of the
        // lists.
        synchronized(backend.state) {
            backend.incentives.offers.remove("d1")
            // This offer is running now: it started an hour ago, ends in two hours and has a limit
            // of 10 rides. The ride call below brings its counter to 1 of 10, which the first test
            // asserts.
            backend.incentives.offer("d1", IncentiveEndpoints.Offer("inc-today", "Ten rides", now.minusHours(1), now.plusHours(2), 5.0, "GBP", 10))
            backend.incentives.ride("d1")
            // This offer ended a day ago, so it belongs in the history list rather than among the
            // current incentives.
            backend.incentives.offer("d1", IncentiveEndpoints.Offer("inc-past", "Weekend bonus", now.minusDays(3), now.minusDays(1), 8.0, "GBP"))
        }
        signIn("d1")
        activity = launchApp()
        app.store.dispatch(CurrentScreenAction.StartHome())
        // A non-empty services list shows the driver has loaded, which the settings' switches
        // depend on.
        awaitMain { StateSelectors.driverState(app.store.state)?.driver?.services?.isNotEmpty() == true }
        // A tap on Home's profile menu item.
        activity.findViewById<ViewGroup>(R.id.home_menu).getChildAt(MenuItem.Profile.ordinal).performClick()
    }

    /**
     * Returns the first laid-out child of the list that matches, or null when the list is not on
     * screen. Rows scrolled out of view are not children, so null can also mean the row is off
     * screen.
     */
    private fun row(listId: Int, match: (View) -> Boolean): View? {
        val list = activity.findViewById<RecyclerView>(listId) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(match)
    }

    /**
     * Matches only rows that are themselves TextViews showing exactly this text.
     */
    private fun textRow(listId: Int, text: String) = row(listId) { (it as? TextView)?.text == text }

    @Test
    fun theProfileListsTheDriversIncentivesAndATapOpensOne() {
        awaitMain { textRow(R.id.home_profile_content, "Ten rides") != null }
        textRow(R.id.home_profile_content, "Ten rides")!!.performClick()
        // The tap is handled through the store, so the test waits for the modal to become
        // IncentiveDetails before casting it.
        awaitMain { (StateSelectors.homeState(app.store.state) as HomeState.Profile).modalViewState is ProfileModalViewState.IncentiveDetails }
        val details = (StateSelectors.homeState(app.store.state) as HomeState.Profile).modalViewState as ProfileModalViewState.IncentiveDetails
        assertEquals(IncentiveState.WORKING, details.state.incentive.state)
        // The counter reads 1 of 10 because of the single ride recorded in the constructor.
        assertEquals(Incentive.Counter(1, 10), details.state.incentive.item.counter)
    }

    /**
     * Settings is a row in the profile list, titled by a string resource. The wait covers the list
     * still loading.
     */
    private fun openSettings() {
        val title = app.getString(R.string.home_profile_settings_title)
        awaitMain { textRow(R.id.home_profile_content, title) != null }
        textRow(R.id.home_profile_content, title)!!.performClick()
    }

    /**
     * Finds the settings row whose service_switch carries this label and returns that switch. It
     * is null while the row is not laid out.
     */
    private fun switch(name: String) = row(R.id.home_profile_settings_content) {
        it.findViewById<TextView>(R.id.service_switch)?.text == name
    }?.findViewById<CompoundButton>(R.id.service_switch)

    @Test
    fun theHistoryRowListsTheIncentivesThatEnded() {
        val history = app.getString(R.string.home_profile_incentives_history)
        awaitMain { textRow(R.id.home_profile_content, "Ten rides") != null }
        val feed = activity.findViewById<RecyclerView>(R.id.home_profile_content)
        // The history row sits at the end of the feed. Scrolling there first lets the row appear
        // among the children.
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        awaitMain { textRow(R.id.home_profile_content, history) != null }
        textRow(R.id.home_profile_content, history)!!.performClick()
        val rows = { activity.findViewById<RecyclerView>(R.id.incentives_history_recycler_view) }
        awaitMain { (rows()?.childCount ?: 0) > 0 }
        // Only the past offer has ended, so the history lists just "Weekend bonus".
        assertEquals(listOf("Weekend bonus"), (0 until rows().childCount).map { rows().getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
    }

    @Test
    fun aServiceSwitchedOnInTheSettingsIsSavedAndShown() {
        // Reads d1's stored business service from the backend's JSON afresh on every call, so each
        // read sees the latest value.
        val business = { backend.state.drivers.getValue("d1").getAsJsonArray("services").map { it.asJsonObject }.first { it.get("id").asString == "business" } }
        try {
            openSettings()
            awaitMain { switch("Business") != null }
            switch("Business")!!.performClick()
            // Waits until the switch shows checked, then reads the backend's value under the same
            // lock.
            awaitMain { switch("Business")?.isChecked == true }
            assertTrue(synchronized(backend.state) { business().get("enabled").asBoolean })
        } finally {
            // Sets business back to disabled on the backend even when an assertion fails, so later
            // tests start with it off.
            synchronized(backend.state) { business().addProperty("enabled", false) }
        }
    }

    @Test
    fun aSwitchTheBackendRefusesStaysAsStoredAndShowsWhy() {
        val services = StateSelectors.driverState(app.store.state)!!.driver!!.services
        // VIP is added only to the store's list. The backend refuses it with "No service vip".
        app.store.dispatch(DriverServicesUpdate.Available(services + DriverService("vip", "VIP", false)))
        openSettings()
        awaitMain { switch("VIP") != null }
        switch("VIP")!!.performClick()
        awaitMain { activity.findViewById<TextView>(R.id.popup_message_text) != null }
        assertEquals("No service vip", activity.findViewById<TextView>(R.id.popup_message_text).text.toString())
        // After the refusal the switch shows the stored value again, which is off.
        assertFalse(switch("VIP")!!.isChecked)
    }
}
