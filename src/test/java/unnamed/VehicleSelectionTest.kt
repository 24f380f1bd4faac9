/*
 * Runs the go-online sheet's vehicle picker end to end under Robolectric, against the backend held
 * by BackendGroundApp. The test signs in d1, launches the app and starts the home screen. Once the
 * driver has loaded, it opens the sheet and uses the sheet's first row to open the vehicle modal.
 * It then checks the pick twice: once in the backend's stored driver and once in the row's title.
 * Backend data is read and written only inside synchronized(backend.state), the lock the backend's
 * dispatcher takes, so the test never races a request. Because that backend is shared by every
 * test in the run, the @After hook puts the seeded vehicle back.
 */
package unnamed

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.design.WheelyLicensePlateListItem
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The driver taps the vehicle row of the go-online sheet and picks another of the vehicles the backend offers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class VehicleSelectionTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * A single backend for the whole run, so whatever one test writes into it is seen by the next.
     */
    private val backend = BackendGroundApp.backend

    /** Other tests read d1 with its seeded vehicle. */
    @After
    fun restoreVehicle() = synchronized(backend.state) {
        // Gson's add replaces d1's "vehicle" member with vehicles[0], the seeded Toyota Prius
        // (v1). The deepCopy keeps later edits to d1 from reaching back into the seed array.
        backend.state.drivers["d1"]!!.add("vehicle", backend.state.vehicles[0].deepCopy())
    }

    /**
     * Child views exist only after the RecyclerView has laid out on the main looper, so this waits
     * until more than index children are present. The index counts attached children, not adapter
     * positions, and a row of any other view type throws ClassCastException.
     */
    private fun RecyclerView.row(index: Int) = run {
        awaitMain { childCount > index }
        getChildAt(index) as WheelyLicensePlateListItem
    }

    @Test
    fun thePickedVehicleIsSavedAndShownOnTheSheet() {
        signIn("d1")
        val activity = launchApp()
        app.store.dispatch(CurrentScreenAction.StartHome())
        // The toggle is touched only after the driver profile has reached the home state in the
        // store.
        awaitMain { StateSelectors.homeScreen(app.store.state)?.driverState?.driver != null }
        activity.findViewById<View>(R.id.home_online_toggle).performClick()
        // Runs the work posted to the main looper so that the sheet's views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is drawn anew as the modal opens and closes over it.
        val sheet = { activity.findViewById<RecyclerView>(R.id.go_online_content) }
        sheet().row(0).performClick()

        // The modal lists both of the backend's vehicles with their plates; the driver picks the second.
        val list = activity.findViewById<RecyclerView>(R.id.vehicle_selection_list)
        // The rows follow the seeded order v1 then v2, so row 1 carries v2's plate.
        assertEquals("LC34 DEF", list.row(1).licensePlate.text.toString())
        list.row(1).performClick()
        // Saving goes through the backend asynchronously, so the test waits for both the closed
        // modal and the redrawn title before it reads either.
        awaitMain { StateSelectors.tertiaryActionSheet(app.store.state)?.modalState == null && sheet().row(0).title == "Skoda Octavia" }

        assertEquals("v2", synchronized(backend.state) { backend.state.drivers["d1"]!!.getAsJsonObject("vehicle").get("id").asString })
        assertEquals("Skoda Octavia", sheet().row(0).title)

        // Used a second time, the row's modal leaves one sheet, which going online takes away.
        sheet().row(0).performClick()
        // Row 0 is v1, so this turns the vehicle back from the Skoda.
        activity.findViewById<RecyclerView>(R.id.vehicle_selection_list).row(0).performClick()
        awaitMain { StateSelectors.tertiaryActionSheet(app.store.state)?.modalState == null && sheet().row(0).title != "Skoda Octavia" }
        // d1 is seeded with taxi_pass_required, and TP-100 is a pass the seed marks valid. Both
        // the pass and the location permission are set up before the primary button is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        synchronized(backend.state) { backend.state.driverTaxiPass["d1"] = "TP-100" }
        activity.findViewById<View>(R.id.action_sheet_primary_button).performClick()
        awaitMain { StateSelectors.connectionState(app.store.state)?.isOnline == true }
        assertEquals(null, app.store.state.actionSheetState)
        // Moves the main looper's clock forward by one second, so that posts delayed by up to that
        // long run before the dialog container is checked for children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.mdt_dialog_content).childCount)
    }
}
