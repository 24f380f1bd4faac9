/*
 * Exercises Home's map tab with the real activity, for d1 in London. The backend is seeded with a
 * demand pressure of 9. The init block then signs in, launches, dispatches StartHome and a driver
 * with city_id london, and keeps the GoogleMap handed to getMapAsync. Map drawing, backend replies
 * and the queue sheet all arrive asynchronously, so each check waits through awaitMain before
 * asserting. The queue tests also start the MDT service, which stopService destroys after each
 * test.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.map.HomeMapModalState
import com.ixratia.groundio.service.MdtService
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/** Home's map tab for a signed-in driver of London: its city, its queue zones and the queue-zone sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class HomeMapTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    private val backend = BackendGroundApp.backend
    /**
     * Assigned in init, so every test works on the activity launched there.
     */
    private val activity: SingleScreenActivity
    private var service: ServiceController<MdtService>? = null
    /**
     * Set only when getMapAsync's callback runs, so the waits check ::map.isInitialized before
     * touching it.
     */
    private lateinit var map: GoogleMap

    init {
        // The demand pressure around d1, which the map's hexagon shows.
        backend.state.pressure["d1"] = 9
        signIn("d1")
        activity = launchApp()
        app.store.dispatch(CurrentScreenAction.StartHome())
        // The london city_id is what gives the map its city centre and its queue zones.
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1", city_id = "london")))
        awaitMain { activity.findViewById<MapView>(R.id.home_map_view) != null }
        activity.findViewById<MapView>(R.id.home_map_view).getMapAsync { map = it }
    }

    @After
    fun stopService() {
        service?.destroy()
    }

    @Test
    fun theMapShowsTheDriversCityAndItsQueueZones() {
        // Only the first corner of each zone is compared, which identifies the two queue zones
        // without relying on their full shapes.
        val zoneCorners = listOf(LatLng(51.46, -0.49), LatLng(51.530, -0.126))
        // The map may draw other polygons as well, so containsAll is used rather than equality.
        awaitMain { ::map.isInitialized && map.polygons.map { it.points.first() }.containsAll(zoneCorners) }
        assertTrue(map.polygons.map { it.points.first() }.containsAll(zoneCorners))
        val centre = map.cameraPosition.target
        // The camera is centred on the driver's city.
        assertEquals(51.5074 to -0.1278, centre.latitude to centre.longitude)

        // The traffic button opens the map settings over the map.
        activity.findViewById<View>(R.id.traffic_button).performClick()
        awaitMain { activity.findViewById<View>(R.id.traffic_switch)?.isShown == true }
        assertEquals(HomeMapModalState.MapSettingsState, toHomeMap(app.store.state)?.modalViewState)
    }

    @Test
    fun theHexagonShowsTheDriversPressure() {
        val hexagon = activity.findViewById<TextView>(R.id.hexagon_button)
        // The 9 seeded in init reaches the hexagon as its text.
        awaitMain { hexagon.text.toString() == "9" }
        // 8 and up is dark red.
        assertEquals("9" to activity.getColor(R.color.dark_red), hexagon.text.toString() to hexagon.currentTextColor)
    }

    @Test
    fun theDemandHeatmapIsDrawnAndTheHexagonSwitchesItOff() {
        // The same driver again, now with the heatmap available, which adds a third polygon beside
        // the two zones.
        app.store.dispatch(DriverStateAction.Done(Driver(id = "d1", city_id = "london", demand_heatmap_available = true)))
        val stroke = activity.findViewById<View>(R.id.hexagon_stroke)
        awaitMain { ::map.isInitialized && map.polygons.size == 3 && stroke.isShown }
        // Sorting the point counts makes the check independent of the order the polygons were
        // drawn in.
        assertEquals(listOf(3, 3, 4), map.polygons.map { it.points.size }.sorted())

        activity.findViewById<View>(R.id.hexagon_button).performClick()
        awaitMain { map.polygons.size == 2 }
        // The hexagon turns showHeatMap off in the map settings, which both removes the heatmap
        // polygon and hides the stroke.
        assertEquals(false to View.GONE, toMapSettings(app.store.state)?.showHeatMap to stroke.visibility)
    }

    @Test
    fun aQueueZoneSheetShowsTheQueueThenCountsDownAndLeaves() {
        // Built from the intent the app started, as in the go-online tests; the map-only tests
        // never start it.
        service = Robolectric.buildService(MdtService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val sheet = activity.findViewById<View>(R.id.queue_zone_sheet)
        val title = activity.findViewById<TextView>(R.id.queue_zone_title)
        awaitMain { false }
        // Puts d1 into the lhr queue on the backend side; the sheet appears only once that reaches
        // the app.
        backend.queue("d1", "lhr")
        awaitMain { sheet.isShown }
        // The first queue shows the queue onboarding over the map, once.
        assertEquals("lhr", (toHomeMap(app.store.state)?.modalViewState as? HomeMapModalState.QueueZoneOnboardingState)?.zone?.id)
        activity.findViewById<View>(R.id.queue_zone_onboarding_ok).performClick()
        // Pressing OK closes the onboarding modal, which leaves the queue sheet itself showing.
        assertEquals(null, toHomeMap(app.store.state)?.modalViewState)
        assertEquals("You are in the queue" to "Standard, Business", title.text.toString() to
            activity.findViewById<TextView>(R.id.queue_zone_subtitle).text.toString())

        // A leave time 90 s ahead starts a countdown, so the sheet shows 1:30, then 1:29 down to
        // 1:20; startsWith("1:2") accepts any of those last ten values.
        backend.queue("d1", "lhr", Instant.now().plusSeconds(90))
        awaitMain { activity.findViewById<TextView>(R.id.queue_zone_time).text.startsWith("1:2") }
        assertEquals("Leaving the queue", title.text.toString())

        // A null zone takes d1 out of the queue, which hides the sheet and clears the store's
        // queue state.
        backend.queue("d1", null)
        awaitMain { !sheet.isShown }
        assertEquals(null, StateSelectors.queueState(app.store.state))
    }

    @Test
    fun stayKeepsTheQueuesBoxTickedAndSendsNothingWhileLeaveTurnsItOff() {
        service = Robolectric.buildService(MdtService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        awaitMain { false }
        backend.queue("d1", "lhr")
        awaitMain { toHomeMap(app.store.state)?.modalViewState != null }
        activity.findViewById<View>(R.id.queue_zone_onboarding_ok).performClick()
        // One check box per queue, in the order the zone lists them: index 0 is Standard and index
        // 1 is Business, as the subtitle showed.
        val queues = activity.findViewById<ViewGroup>(R.id.queue_zone_queues)
        awaitMain { queues.childCount == 2 }
        val business = queues.getChildAt(1) as CheckBox
        // The entry recorded by the backend for this action is removed under the backend state's
        // lock, so a null afterwards proves Stay sent nothing.
        synchronized(backend.state) { backend.state.received["d1"]?.remove("queue_action.change_settings") }
        business.performClick()
        awaitMain { activity.findViewById<View>(R.id.popup_message_secondary_button) != null }
        assertEquals("Turn off Business?", activity.findViewById<TextView>(R.id.popup_message_title).text.toString())
        // The secondary button is Stay: the popup closes and the box stays ticked.
        activity.findViewById<View>(R.id.popup_message_secondary_button).performClick()
        awaitMain { activity.findViewById<View>(R.id.popup_message_secondary_button) == null }
        // The box is read again after the popup closes, so the check sees its current state.
        val ticked = (queues.getChildAt(1) as CheckBox).let { it.text.toString() to it.isChecked }
        assertEquals(("Business" to true) to null, ticked to backend.state.received["d1"]?.get("queue_action.change_settings"))

        // Leave sends Business off, and the box follows.
        queues.getChildAt(1).performClick()
        awaitMain { activity.findViewById<View>(R.id.popup_message_button) != null }
        activity.findViewById<View>(R.id.popup_message_button).performClick()
        awaitMain { (queues.getChildAt(1) as CheckBox).isChecked.not() }
        // Leave sends a change_settings message whose queues[1] has enabled set to false, matching
        // the Business box at index 1.
        assertEquals(false, backend.state.received["d1"]?.get("queue_action.change_settings")?.getAsJsonArray("queues")?.get(1)?.asJsonObject?.get("enabled")?.asBoolean)
    }
}
