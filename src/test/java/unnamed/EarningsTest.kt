/*
 * Checks the earnings and journeys page against journeys paid into the stub earnings endpoints.
 * openEarnings replaces d1's journeys, starts Home, loads the driver, taps the profile tab and
 * dispatches ShowEarningsAndJourneys. Rows are read as flat lists of every TextView's text, after
 * scrolling the list to its end so the journeys section is bound. The tests filter those texts
 * down to titles, journey ids and amounts. They also read the chart pager's bar values to check
 * how a week scales and the swipe to the previous week.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.profile.ProfileAction
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsBarChartView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.EarningsEndpoints

/** The earnings and journeys page of a signed-in driver, opened from the profile tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class EarningsTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * signIn runs before launchApp, so the app starts already signed in as d1.
     */
    private val activity = signIn("d1").let { launchApp() }

    /**
     * Gives an empty list while the list is not on screen, so awaitMain can poll it before the
     * page exists.
     */
    private fun texts(list: Int = R.id.earnings_recycler_view): List<String> {
        val rows = activity.findViewById<RecyclerView>(list) ?: return emptyList()
        // The last rows: the journeys title and the journeys.
        rows.scrollToPosition((rows.adapter?.itemCount ?: 1) - 1)
        // Idling the main looper lets the scroll and the binding happen before the children are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until rows.childCount).flatMap { allTexts(rows.getChildAt(it)) }
    }

    /**
     * Depth-first, so texts come in view order, each child group read fully before the next child.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openEarnings(vararg paid: EarningsEndpoints.Journey) {
        // d1's journeys are cleared first, so only those passed in are listed.
        BackendGroundApp.backend.earnings.journeys.remove("d1")
        paid.forEach { BackendGroundApp.backend.earnings.pay("d1", it) }
        app.store.dispatch(CurrentScreenAction.StartHome())
        // The driver is dispatched only once Home is on the screen stack; the profile tab is then
        // found by its MenuItem ordinal in the home menu.
        awaitMain { activity.screenStack.current() is CurrentScreenState.Home }
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        activity.findViewById<ViewGroup>(R.id.home_menu).getChildAt(MenuItem.Profile.ordinal).performClick()
        app.store.dispatch(ProfileAction.ShowEarningsAndJourneys)
    }

    @Test
    fun theEarningsPageListsTodaysJourneysFromTheBackend() {
        // The journey eight days back is before this week's Monday, because today is at most six
        // days after it, so only J-1001 counts as today's.
        openEarnings(EarningsEndpoints.Journey(LocalDate.now(), 12.5, "GBP", "J-1001", LocalTime.of(9, 30), "9.1 km", "24 min"),
            EarningsEndpoints.Journey(LocalDate.now().minusDays(8), 30.0, "GBP", "J-0900"))
        awaitMain { "J-1001" in texts() }
        // The journeys title row, then the day's one journey with what it earned.
        assertEquals(listOf("Journeys", "J-1001", "£12.50"), texts().filter { it == "Journeys" || it.startsWith("J-") || it.startsWith("£") })
        // A tap on the journey's row opens its sheet, which gives its duration and distance.
        val rows = activity.findViewById<RecyclerView>(R.id.earnings_recycler_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "J-1001" in allTexts(it) }.performClick()
        awaitMain { "Duration" in texts(R.id.earnings_sheet_list) }
        // The sheet lists the journey id, then each label followed by its value.
        assertEquals(listOf("J-1001", "Duration", "24 min", "Distance", "9.1 km"), texts(R.id.earnings_sheet_list))
    }

    @Test
    fun aDayWithoutJourneysSaysSo() {
        // The only journey is eight days back, so today has none.
        openEarnings(EarningsEndpoints.Journey(LocalDate.now().minusDays(8), 30.0, "GBP", "J-0901"))
        awaitMain { "No journeys" in texts() }
        assertEquals(listOf("No journeys"), texts().filter { it == "No journeys" || it.startsWith("J-") || it == "Journeys" })
    }

    @Test
    fun theWeekListsAllItsJourneysInTheOrderTheyEnded() {
        // with(DayOfWeek.MONDAY) gives this week's Monday, which is today when today is a Monday.
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        openEarnings(EarningsEndpoints.Journey(LocalDate.now(), 5.0, "GBP", "J-2003", LocalTime.of(23, 0)),
            EarningsEndpoints.Journey(monday, 8.0, "GBP", "J-2002", LocalTime.of(18, 0)),
            EarningsEndpoints.Journey(monday, 4.0, "GBP", "J-2001", LocalTime.of(8, 0)),
            EarningsEndpoints.Journey(monday.minusDays(1), 9.0, "GBP", "J-1999"))
        awaitMain { app.store.state.earningsAndJourneys()?.weekEarnings != null }
        // The segment menu's week side.
        activity.findViewById<View>(R.id.segment_control_week).performClick()
        awaitMain { "J-2003" in texts() }
        // The order follows end time, J-2001 at 8:00 before J-2002 at 18:00, not the order they
        // were paid; J-1999 falls on the Sunday before and is left out.
        assertEquals(listOf("Journeys", "J-2001", "J-2002", "J-2003"), texts().filter { it == "Journeys" || it.startsWith("J-") })
    }

    /** The bars of the week page the chart pager shows. */
    private fun bars(): List<Float> {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the current item's
        // holder gives the chart view.
        val pager = activity.findViewById<ViewPager2>(R.id.eaj_earnings_charts_viewpager) ?: return emptyList()
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
        // Each step is null-safe, so a page not yet bound yields no bars.
        return (page?.itemView as? EarningsBarChartView)?.bars.orEmpty().map { it.barValue }
    }

    @Test
    fun theChartShowsTheWeeksDaysAndSwipesToThePreviousWeek() {
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        // Bars scale to the week's largest day: Monday's 20.0 becomes 1 and Wednesday's 10.0
        // becomes 0.5. The 8.0 two days before Monday is the previous week's Saturday.
        openEarnings(EarningsEndpoints.Journey(monday, 20.0, "GBP", "J-3001"), EarningsEndpoints.Journey(monday.plusDays(2), 10.0, "GBP", "J-3002"),
            EarningsEndpoints.Journey(monday.minusDays(2), 8.0, "GBP", "J-3000"))
        // Waits for a bar above zero, since bars are empty or zero before the week's data arrives.
        awaitMain { bars().any { it > 0 } }
        assertEquals(listOf(1f, 0f, 0.5f, 0f, 0f, 0f, 0f), bars())
        // A swipe to the previous week's page.
        val pager = activity.findViewById<ViewPager2>(R.id.eaj_earnings_charts_viewpager)
        pager.beginFakeDrag()
        // Dragging right by 60% of the width passes the halfway point, so the pager settles on the
        // page before it, the previous week.
        pager.fakeDragBy(pager.width * 0.6f)
        pager.endFakeDrag()
        // In the previous week the only journey is Saturday's, at index 5, and as that week's
        // largest day it scales to 1.
        awaitMain { bars().getOrNull(5) == 1f }
        assertEquals(-1, app.store.state.earningsAndJourneys()!!.weekIndex)
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 1f, 0f), bars())
    }
}
