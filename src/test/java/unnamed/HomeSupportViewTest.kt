/*
 * Covers Home's support tab in the full SingleScreenActivity, and HomeSupportView built by hand
 * over the support state of a current order. openSupportTab signs d1 in, builds the activity and
 * dispatches StartHome, the driver and the Support menu item in that order before idling. The
 * Intercom messenger and the FAQ page are checked through the activities and URLs Robolectric
 * records.
 */
package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.webkit.WebView
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.screens.home.HomeAction
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.activities.IntercomMessengerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** Home's support tab for the signed-in driver d1. */
    private fun openSupportTab(): SingleScreenActivity {
        signIn("d1")
        // The activity is built directly rather than through launchApp, so it shows whatever the
        // dispatches below put in the store.
        val activity = Robolectric.buildActivity(SingleScreenActivity::class.java).setup().get()
        app.store.dispatch(CurrentScreenAction.StartHome())
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        app.store.dispatch(HomeAction.MenuSelected(MenuItem.Support))
        // Idling lets the tab's views inflate and bind before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun homesSupportTabShowsTheVersionAndItsConversationRowOpensTheSupportMessengerWhichReadsTheUnreadReply() {
        val activity = openSupportTab()

        // The version text is the format string filled with the app version, or an empty string
        // when none is set.
        assertEquals(activity.getString(R.string.home_support_version, MdtVersionData().appVersion.orEmpty()),
            activity.findViewById<TextView>(R.id.home_support_version).text.toString())
        // Home's support tab hides the call row, unlike the order's support view in the last test.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.home_support_call_to_controller).visibility)

        // One unread reply from support makes the menu item read Support (1).
        Intercom.client().replyFromSupport()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu's children follow MenuItem's order, so the ordinal picks out the Support row.
        val supportItem = activity.findViewById<ViewGroup>(R.id.home_menu).getChildAt(MenuItem.Support.ordinal) as TextView
        assertEquals("Support (1)", supportItem.text.toString())

        activity.findViewById<View>(R.id.home_support_show_conversation).performClick()
        // nextStartedActivity takes the intent the click started, so the check is against this
        // click alone.
        assertEquals(IntercomMessengerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the messenger reads the reply, and the count goes from the label once the looper
        // has run.
        assertEquals("Support", supportItem.text.toString())
    }

    @Test
    fun theFaqRowOpensTheFaqPageWhoseCommentIconOpensTheSupportConversation() {
        val activity = openSupportTab()

        activity.findViewById<View>(R.id.home_support_show_faq).performClick()
        // The WebView loads after the page opens, so the wait ends only once a URL has been
        // recorded.
        awaitMain { activity.findViewById<WebView>(R.id.web_page_web_view)?.let { shadowOf(it).lastLoadedUrl } != null }
        // The FAQ address is built on the WEB host from the active host configuration, so the URL
        // must start with that host and end with the FAQ path.
        val web = app.session.hostConfigProvider.active_ride()!!.occurrences_hosts.WEB!!
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.web_page_web_view)).lastLoadedUrl.startsWith(web))
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.web_page_web_view)).lastLoadedUrl.endsWith("/drivers/faq"))

        activity.findViewById<View>(R.id.web_page_comment_icon).performClick()
        assertEquals(IntercomMessengerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theOrdersSupportShowsTheDriversSupportPhoneWhoseRowDialsIt() {
        // No sign-in here, because this test reads nothing but the store state it dispatches.
        val activity = Robolectric.buildActivity(SingleScreenActivity::class.java).setup().get()
        app.store.dispatch(CurrentScreenAction.StartHome())
        // The accepted ride moves to CurrentOrder first, so the driver's phone and OpenSupport
        // below apply to the order screen.
        app.store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r1", status = RideStatus2.ACCEPTED)))
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1", support_phone = "+4420")))
        app.store.dispatch(CurrentOrderAction.OpenSupport)
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // The selector casts the order's modal to Support, so bind works only while OpenSupport's
        // modal is open.
        val view = HomeSupportView(container) { (StateSelectors.currentOrderModalState(it) as CurrentOrderModalState.Support).supportState }
        container.addView(view.view)
        view.bind()

        assertEquals("+4420", view.view.findViewById<TextView>(R.id.home_support_controller_phone).text.toString())
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+4420"))
        // A handler is registered for exactly this tel: dial intent, so the package manager
        // resolves it during the click.
        shadowOf(activity.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "dialer.Dial" }
        })
        view.view.findViewById<View>(R.id.home_support_call_to_controller).performClick()
        // The started intent's data is the tel: URI of the driver's support phone.
        assertEquals("tel:+4420", shadowOf(activity).nextStartedActivity.dataString)
    }
}
