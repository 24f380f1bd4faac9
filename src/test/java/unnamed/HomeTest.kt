/*
 * Drives a signed-in driver's home screen through the app's store and its views, against the
 * backend that BackendGroundApp holds. The constructor builds a fresh activity for each test: it
 * signs in as "d1", launches the app, dispatches StartHome and waits until the top of the screen
 * stack is Home. Tests then either click views and idle the main looper so posted work runs, or
 * dispatch actions and read the result through StateSelectors. Map settings are checked in the
 * store and also in MapSettingsStorage, whose saved values outlive a new home screen.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.heatmap.HeatmapState
import com.ixratia.groundio.architecture.screens.home.HomeAction
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAttachedAction
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A signed-in driver's home: its tabs, the map's settings kept between runs and the demand heatmap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class HomeTest {

    /**
     * The store lives on the application object, so every dispatch and selector here shares one
     * state with the activity.
     */
    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * Assigned in init only after signIn("d1") has run.
     */
    private val activity: SingleScreenActivity

    init {
        signIn("d1")
        activity = launchApp()
        // Where a verified sign-in leads.
        app.store.dispatch(CurrentScreenAction.StartHome())
        // The screen change may take effect through work run on the main thread, so the test waits
        // on the stack instead of asserting right after the dispatch.
        awaitMain { activity.screenStack.current() is CurrentScreenState.Home }
    }

    @Test
    fun aMenuItemShowsItsTabsView() {
        // The menu's children are indexed by MenuItem ordinal, so reordering the enum or the
        // menu's children changes which tab each click reaches.
        val menu = activity.findViewById<ViewGroup>(R.id.home_menu)
        menu.getChildAt(MenuItem.Preorders.ordinal).performClick()
        // A click posts its work to the main looper; idling runs that work before the visibility
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.home_preorders_list).isShown)
        menu.getChildAt(MenuItem.Map.ordinal).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving the tab removes the preorders list from the hierarchy instead of hiding it, so
        // findViewById returns null.
        assertEquals(null, activity.findViewById<View>(R.id.home_preorders_list))
    }

    @Test
    fun aPreorderPickedFromTheListIsReserved() {
        app.store.dispatch(HomeAction.MenuSelected(MenuItem.Preorders))
        val list = activity.findViewById<RecyclerView>(R.id.home_preorders_list)
        // Both preorders loaded and laid out in the list.
        awaitMain { StateSelectors.preordersState(app.store.state)?.preorders?.size == 2 && list.childCount == 2 }
        // Opens the details of the first preorder, which the backend check below shows is "p1".
        list.getChildAt(0).performClick()
        awaitMain { activity.findViewById<View>(R.id.preorder_details_reserve)?.isShown == true }
        activity.findViewById<View>(R.id.preorder_details_reserve).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reserve button opens a confirmation sheet; the newest sheet is the last child of the
        // dialog container, so its primary button confirms.
        val sheets = activity.findViewById<ViewGroup>(R.id.mdt_dialog_content)
        sheets.getChildAt(sheets.childCount - 1).findViewById<View>(R.id.action_sheet_primary_button).performClick()

        // The reservation completes asynchronously, so the test waits for the store before reading
        // the backend.
        awaitMain { StateSelectors.preordersState(app.store.state)!!.preorders.firstOrNull()?.reserved == true }
        // The backend maps a preorder id to the reserving driver, here "p1" to "d1"; the map is
        // read while holding the state object's monitor.
        assertEquals("d1", synchronized(BackendGroundApp.backend.state) { BackendGroundApp.backend.state.preorderReservations["p1"] })
        // Only the first of the two preorders is reserved, and the list keeps its order.
        assertEquals(listOf(true, false), StateSelectors.preordersState(app.store.state)!!.preorders.map { it.reserved })
        // Once the preorder is reserved, the same button shows the release text.
        assertEquals(activity.getString(R.string.preorders_dialog_confirm_release_confirm),
            activity.findViewById<TextView>(R.id.preorder_details_reserve).text.toString())
    }

    @Test
    fun theHeatmapSwitchedOnLoadsTheBackendsSegments() {
        // A driver record with demand_heatmap_available = true is dispatched before the switch, so
        // the switch acts for a driver who has the heatmap.
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1", demand_heatmap_available = true)))
        app.store.dispatch(MapSettingsAction.SwitchHeatMap(true))
        // The heatmap loads asynchronously; the test waits for Ready before reading it.
        awaitMain { StateSelectors.homeScreen(app.store.state)?.heatmapState is HeatmapState.Ready }
        val heatmap = (StateSelectors.homeScreen(app.store.state)!!.heatmapState as HeatmapState.Ready).heatmap
        // The backend's heatmap is one segment with 3 vertices; single() throws if there are more
        // segments.
        assertEquals(3, heatmap.segments.single().vertices.size)

        app.store.dispatch(MapSettingsAction.SwitchHeatMap(false))
        // Switching off takes effect within the dispatch, so no wait is needed before the check.
        assertEquals(HeatmapState.NotAvailable, StateSelectors.homeScreen(app.store.state)!!.heatmapState)
    }

    @Test
    fun mapSettingsPickedOnTheSheetAreKeptAndComeBackWithTheMap() {
        // The sheet is built over the dialog container and given a selector that reads mapSettings
        // from the home screen state.
        val sheet = MapSettingsView(activity.findViewById(R.id.mdt_dialog_content)) { StateSelectors.homeScreen(it)!!.mapSettings }
        activity.findViewById<ViewGroup>(R.id.mdt_dialog_content).addView(sheet.view)
        // bind runs after the view is added; idling the looper then lets its first render land
        // before the clicks.
        sheet.bind()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.googleRadio.performClick()
        sheet.trafficSwitch.switch.performClick()
        // The switch shows checked only once the change has gone through the store and back to the
        // sheet.
        awaitMain { sheet.trafficSwitch.switch.isChecked }
        // Fresh MapSettingsStorage instances over the app context, so these checks read what was
        // saved, not fields of the sheet.
        assertEquals(NavigatorType.GOOGLE, MapSettingsStorage(app).getNavigatorType())
        assertEquals(true, MapSettingsStorage(app).isTrafficEnabled)

        // A new home starts with the defaults; the map, once attached, brings back what was kept.
        app.store.dispatch(CurrentScreenAction.StartHome())
        // A new home starts from the YANDEX default even though GOOGLE was saved.
        assertEquals(NavigatorType.YANDEX, StateSelectors.homeScreen(app.store.state)!!.mapSettings.navigatorType)
        // Attaching the map restores the saved pair, GOOGLE with traffic on.
        app.store.dispatch(HomeMapAttachedAction)
        val settings = StateSelectors.homeScreen(app.store.state)!!.mapSettings
        assertEquals(NavigatorType.GOOGLE to true, settings.navigatorType to settings.showTraffic)
        // The sheet built earlier still follows the store, so its radio button is checked by the
        // restored state.
        assertTrue(sheet.googleRadio.radioButton.isChecked)
    }
}
