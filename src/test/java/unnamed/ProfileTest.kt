/*
 * Exercises a signed-in driver's profile tab on the fake-backend application. The init block sets
 * up each test: it signs in d1, reaches Home, seeds d1's earnings on the backend, marks the driver
 * loaded, and taps the profile menu item. Each test then dispatches store actions or taps views,
 * and waits with awaitMain until the screen or the state catches up. It checks the result in
 * views, in state read through StateSelectors, or in the fake backend's records of partner
 * transfers and taxi passes. Some pages are built and bound by hand inside mdt_dialog_content.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.design.WheelyBigButtonView
import com.ixratia.uilib.components.WheelyListItem
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.HomeAction
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileAction
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import java.time.LocalDate
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import stubs.EarningsEndpoints
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A signed-in driver's profile tab: earnings, and the partner change opened from its settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class ProfileTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * Set once in init, so every test works on the activity the setup launched.
     */
    private val activity: SingleScreenActivity

    /**
     * JUnit 4 creates a new instance for each test method, so this whole setup runs again before
     * every test.
     */
    init {
        signIn("d1")
        activity = launchApp()
        app.store.dispatch(CurrentScreenAction.StartHome())
        // Home's views, including home_menu, are used below, so setup waits until Home is the
        // current screen.
        awaitMain { activity.screenStack.current() is CurrentScreenState.Home }
        // Clears any earlier journeys for d1, so only the two payments below count.
        BackendGroundApp.backend.earnings.journeys.remove("d1")
        BackendGroundApp.backend.earnings.pay("d1", EarningsEndpoints.Journey(LocalDate.now(), 12.5, "GBP"))
        // Eight days back, this payment falls outside both the today and this-week totals: the
        // earnings test expects 12.5 for each, which is only the first payment.
        BackendGroundApp.backend.earnings.pay("d1", EarningsEndpoints.Journey(LocalDate.now().minusDays(8), 30.0, "GBP"))
        // Marks the driver loaded; tapping the menu item then opens the profile page.
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        // A tap on Home's profile menu item.
        activity.findViewById<ViewGroup>(R.id.home_menu).getChildAt(MenuItem.Profile.ordinal).performClick()
    }

    @Test
    fun theProfileTabShowsItsPageWhichOpensSettingsAndEarnings() {
        // The profile page, loading until the driver, earnings and incentives are in.
        assertTrue(activity.findViewById<View>(R.id.home_profile_progress_notification).isShown)
        // The settings row's action (the page lists its rows once incentives are loaded too).
        app.store.dispatch(ProfileAction.ShowSettings)
        // The settings list fills only once its data is in; the elvis operator treats a missing
        // view or adapter as zero rows and keeps waiting.
        awaitMain { (activity.findViewById<RecyclerView>(R.id.home_profile_settings_content)?.adapter?.itemCount ?: 0) > 0 }
        val rows = activity.findViewById<RecyclerView>(R.id.home_profile_settings_content)
        // A reload of the driver shows the settings page's loading bar until the driver is in.
        val loadingBar = (rows.parent as View).findViewById<View>(R.id.wheely_notification_progress)
        app.store.dispatch(DriverStateAction.Loading)
        awaitMain { loadingBar.isShown }
        assertTrue(loadingBar.isShown)
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        // A RecyclerView has child views only for laid-out rows, so the list scrolls to the end to
        // lay out the Log out row.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        // Running the queued work performs the scroll and layout before the children are read.
        shadowOf(Looper.getMainLooper()).idle()
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as? TextView)?.text == "Log out" }.performClick()
        // Tapping Log out opens an action sheet, which shows up as its primary button appearing.
        awaitMain { activity.findViewById<View>(R.id.action_sheet_primary_button) != null }
        app.store.dispatch(ProfileAction.ShowEarningsAndJourneys)
        awaitMain { activity.findViewById<View>(R.id.earnings_recycler_view)?.isShown == true }
    }

    @Test
    fun theLoadedDriversEarningsCountTodayAndThisWeek() {
        // The earnings arrive from the fake backend asynchronously, so the test waits until they
        // are no longer null.
        awaitMain { StateSelectors.driverEarningsState(app.store.state)?.earnings != null }
        // Both totals are 12.5 GBP: today's payment counts for today and for the week, and the
        // eight-day-old 30.0 counts for neither.
        assertEquals(DriverEarnings(12.5, 12.5, "GBP"), StateSelectors.driverEarningsState(app.store.state)?.earnings)
    }

    @Test
    fun loggingOutFromTheProfileReachesOnboardingSignedOut() {
        app.store.dispatch(ProfileAction.ShowSettings)
        // The settings' logout row's action.
        app.store.dispatch(ActionSheetAction.ShowLogout)
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the sheet's primary button confirms the logout; the test then expects Onboarding
        // and a cleared access token.
        activity.findViewById<View>(R.id.action_sheet_primary_button).performClick()
        awaitMain { activity.screenStack.current() is CurrentScreenState.Onboarding }
        assertNull(ServiceLocator.tokens.accessToken())
    }

    @Test
    fun closingAnIncentivesFeedbackStopsAskingForIt() {
        // A WORKING incentive with no counter is enough for the feedback flow.
        app.store.dispatch(ProfileAction.ShowIncentiveDetails(incentive(IncentiveState.WORKING, null)))
        // Any view will do as the click's source, so the decor view stands in for the tapped one.
        ActionClickListener.incentiveFeedbackClick.onClick(activity.window.decorView)
        // Both casts fail the test if the home state is not Profile or its modal is not
        // IncentiveDetails.
        val details = (StateSelectors.homeState(app.store.state) as HomeState.Profile).modalViewState as ProfileModalViewState.IncentiveDetails
        assertEquals(SendFeedbackStatus.NoValue, details.state.feedback.status)
    }

    /**
     * Builds incentive i1 for the TODAY section with a 5.0 GBP reward; only its state and counter
     * vary between calls.
     */
    private fun incentive(state: IncentiveState, counter: Incentive.Counter?) = Incentive(Incentive.Item("i1", "Ten rides",
        "", IncentiveSection.TODAY, OffsetDateTime.now(), OffsetDateTime.now(), null, counter, Incentive.Reward(5.0, "GBP"), null), state)

    @Test
    fun theIncentiveDetailsShowItsStatusAndOnlyAStartedIncentivesRides() {
        // An expired incentive whose counter has 3 rides against a limit of 0.
        app.store.dispatch(ProfileAction.ShowIncentiveDetails(incentive(IncentiveState.EXPIRED, Incentive.Counter(3, 0))))
        val page = IncentiveDetailsScreen(activity.findViewById(R.id.mdt_dialog_content))
        activity.findViewById<ViewGroup>(R.id.mdt_dialog_content).addView(page.view)
        // Binds the page by hand after adding it to the dialog content, so the page's views can be
        // read directly.
        page.bind()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.statusView.text.startsWith("Expired "))
        // The label takes its numbers straight from the counter: 3 of 0.
        assertEquals("3 of 0 rides", page.ridesCounterView.text.toString())
        // A limit of zero counts as full.
        assertEquals(1f, page.ridesIndicatorView.value)
        // Dispatched to the page already bound; after the looper runs, its views show SCHEDULED
        // with no second bind.
        app.store.dispatch(ProfileAction.ShowIncentiveDetails(incentive(IncentiveState.SCHEDULED, Incentive.Counter(3, 10))))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.statusView.text.startsWith("Starts "))
        // A scheduled incentive has not started yet, so its rides counter is hidden.
        assertEquals(View.GONE, page.ridesCounterView.visibility)
    }

    /**
     * Only dispatches actions; it adds no page, so tests calling it directly read state and popups
     * instead.
     */
    private fun openPartnerChange() {
        app.store.dispatch(ProfileAction.ShowSettings)
        app.store.dispatch(SettingsAction.ShowChangePartnerView)
    }

    /** The partner change opened from settings, with its page on screen. */
    private fun showPartnerPage() {
        openPartnerChange()
        // Built on the activity and the dialog content, then added and bound like the incentive
        // page.
        val page = PartnerChangeView2(activity, activity.findViewById(R.id.mdt_dialog_content))
        activity.findViewById<ViewGroup>(R.id.mdt_dialog_content).addView(page.view)
        page.bind()
    }

    /**
     * Becomes null once the partner change is closed, which the tests take as the sign that the
     * request went through.
     */
    private fun content() = StateSelectors.partnerChangeContentState(app.store.state)

    @Test
    fun thePartnerPageSearchesWhatIsTypedAndSendsTheRequest() {
        showPartnerPage()
        shadowOf(Looper.getMainLooper()).idle()
        val search = activity.findViewById<WheelyBigButtonView>(R.id.partner_search_button)
        // The search button stays disabled while the input is empty.
        assertFalse(search.isEnabled)
        activity.findViewById<WheelyListItem>(R.id.partner_search_input).input.setText("+44 7700 900100")
        shadowOf(Looper.getMainLooper()).idle()
        // Typing any text into the input enables search once the looper has run.
        assertTrue(search.isEnabled)
        search.performClick()
        // The fake backend knows this number as North Fleet, whose request page then shows.
        awaitMain { activity.findViewById<TextView>(R.id.partner_request_name)?.text == "North Fleet" }
        activity.findViewById<WheelyBigButtonView>(R.id.partner_request_button).performClick()
        awaitMain { content() == null }
        // The backend recorded d1's transfer to partner p1.
        assertEquals("p1", BackendGroundApp.backend.partners.transferRequests["d1"])
    }

    @Test
    fun aTransferTheBackendRefusesLeavesTheRequestOpen() {
        showPartnerPage()
        // This address resolves to Old Cabs, whose transfer the backend refuses.
        app.store.dispatch(PartnerChangeAction.SearchPartner("desk@oldcabs.example"))
        awaitMain { activity.findViewById<TextView>(R.id.partner_request_name)?.text == "Old Cabs" }
        activity.findViewById<WheelyBigButtonView>(R.id.partner_request_button).performClick()
        // Since the content stays a Request, this wait ends without its condition ever coming
        // true, which the next assertion confirms.
        awaitMain(3) { content() == null }
        assertTrue(content() is PartnerChangeContentState.Request)
        // No transfer to p2 was recorded for d1.
        assertNotEquals("p2", BackendGroundApp.backend.partners.transferRequests["d1"])
    }

    @Test
    fun aDigitalPermitCodeIsRegisteredAndAnUnknownOneRefused() {
        app.store.dispatch(HomeAction.ShowDigitalPermitInput(false))
        val input = activity.findViewById<TextView>(R.id.digital_permit_input)
        val done = activity.findViewById<View>(R.id.digital_permit_done)
        // An unknown code: the popup must name it, and the modal stays open for a second try.
        input.text = "TP-999"
        shadowOf(Looper.getMainLooper()).idle()
        done.performClick()
        awaitMain { activity.findViewById<TextView>(R.id.popup_message_text) != null }
        assertEquals("No taxi pass TP-999", activity.findViewById<TextView>(R.id.popup_message_text).text.toString())

        // The same input and done button are reused. A known code closes the modal, and the
        // backend records it as d1's taxi pass.
        input.text = "TP-100"
        shadowOf(Looper.getMainLooper()).idle()
        done.performClick()
        awaitMain { StateSelectors.homeScreen(app.store.state)?.modalState == null }
        assertEquals("TP-100", BackendGroundApp.backend.state.driverTaxiPass["d1"])
    }

    @Test
    fun anUnknownPartnerEndsTheSearchWithNotFound() {
        openPartnerChange()
        app.store.dispatch(PartnerChangeAction.SearchPartner("nobody@nowhere.example"))
        // The cast assumes the content is still the Search page; isProgress turning false means
        // the search has ended.
        awaitMain { (content() as PartnerChangeContentState.Search).isProgress.not() }
        // The not-found outcome is shown as a popup whose title is the partner-not-found string.
        assertEquals(app.getString(R.string.home_profile_settings_partner_not_found_error),
            activity.findViewById<TextView>(R.id.popup_message_title).text.toString())
    }
}
