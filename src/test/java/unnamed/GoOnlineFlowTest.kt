/*
 * Drives the whole go-online flow under Robolectric, from a signed-in Home down to the sheets that
 * each failed check raises. Every test first calls offlineOnHome: it removes d1's pass on the
 * backend, launches the app, starts the MDT service from the intent the app itself started, and
 * goes offline. The shared step is tapSheet. It drains the main looper, presses the primary button
 * of the topmost sheet and drains the looper again, so each call moves the flow on by one sheet.
 * Assertions read the store through app.store.state and StateSelectors, and the service controller
 * kept in a field is destroyed after each test.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.service.MdtService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/** A signed-in driver goes offline and back online through the go-online sheet and the fixes it asks for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class GoOnlineFlowTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * Null until offlineOnHome starts the service, so stopService's ?. call does nothing in a test
     * that never started it.
     */
    private var service: ServiceController<MdtService>? = null

    @After
    fun stopService() {
        service?.destroy()
    }

    /**
     * Null while the store holds no connection state, which is why callers compare with == true
     * rather than reading the flag directly.
     */
    private fun connection() = StateSelectors.connectionState(app.store.state)

    /** Taps Home's online toggle when asked, then the primary button of the sheet on top. */
    private fun tapSheet(activity: SingleScreenActivity, toggle: Boolean = false) {
        if (toggle) activity.findViewById<View>(R.id.home_online_toggle).performClick()
        // Idling first lets a sheet shown in response to the toggle attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val sheets = activity.findViewById<ViewGroup>(R.id.mdt_dialog_content)
        // Sheets stack as children of mdt_dialog_content with the newest last, so childCount - 1
        // is the one on top; with no sheet, getChildAt returns null and the test fails here.
        sheets.getChildAt(sheets.childCount - 1).findViewById<View>(R.id.action_sheet_primary_button).performClick()
        // Idling again lets the button's dispatches and the next sheet land before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** d1, with no taxi pass registered, signed in on Home from the launcher with the MDT service, goes offline through the toggle's sheet. */
    private fun offlineOnHome(): SingleScreenActivity {
        // With no registered pass, the pass check at the end of the go-online checks cannot
        // succeed until a valid code is entered.
        BackendGroundApp.backend.state.driverTaxiPass.remove("d1")
        signIn("d1")
        val activity = launchApp()
        app.store.dispatch(CurrentScreenAction.StartHome())
        // create then startCommand(0, 1) runs the service's onCreate and one onStartCommand with
        // the intent the app queued, rather than a hand-built one.
        service = Robolectric.buildService(MdtService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Going offline needs the toggle to start from online, and the first test reads the loaded
        // driver right after this returns.
        awaitMain { connection()?.isOnline == true && StateSelectors.homeScreen(app.store.state)?.driverState?.driver != null }
        tapSheet(activity, toggle = true)
        awaitMain { connection()?.isOffline == true }
        return activity
    }

    /** Taps the pass sheet's button and submits [code] on the permit page it opens. */
    private fun enterPermit(activity: SingleScreenActivity, code: String) {
        tapSheet(activity)
        // The permit page opens through the store, so its views exist only after the main thread
        // has run.
        awaitMain { activity.findViewById<View>(R.id.digital_permit_done)?.isShown == true }
        activity.findViewById<TextView>(R.id.digital_permit_input).text = code
        // The looper is idled so the typed code reaches the state before the done button reads it.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.digital_permit_done).performClick()
    }

    @Test
    fun theDriverGoesBackOnlineOnceLocationGpsAndAutoTimeAreFixed() {
        val activity = offlineOnHome()
        // Home loaded the driver from the API.
        assertEquals("Ann", StateSelectors.homeScreen(app.store.state)!!.driverState.driver!!.first_name)
        assertEquals(null, app.store.state.actionSheetState)

        // GPS off, auto time off and auto time zone on give three separate failures, so each check
        // in turn has something to report.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        activity.findViewById<View>(R.id.home_online_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The go-online sheet lists the driver's vehicle and both services.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.go_online_content).adapter!!.itemCount)
        tapSheet(activity)
        // The location permission is not yet granted in the test environment, so permission is the
        // first check to stop the flow.
        assertEquals(ActionSheetState.LocationPermission(false), app.store.state.actionSheetState)
        // The driver allows the location the sheet's button asks for; the check runs again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Once the permission is granted, the sheet's button runs the checks again and they now
        // stop at GPS.
        tapSheet(activity)
        assertEquals(ActionSheetState.GpsDisabled, app.store.state.actionSheetState)

        // GPS and then the automatic time turned on in the settings, the driver taps go online again.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Toggling again starts the checks from the top; with GPS on, the next failure is the time
        // settings, and SettingsDisabled(false, true) mirrors AUTO_TIME 0 and AUTO_TIME_ZONE 1.
        tapSheet(activity, toggle = true)
        assertEquals(ActionSheetState.Fraud(AutoTimeStatus.SettingsDisabled(false, true)), app.store.state.actionSheetState)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        // d1's taxi pass is required and none is registered: its sheet asks for one; an expired pass doesn't go online, a valid one does.
        tapSheet(activity, toggle = true)
        awaitMain { app.store.state.actionSheetState == ActionSheetState.DigitalPermitRequired }
        // The backend answers TP-200 as an expired pass, so the flow stays offline, as the next
        // two lines check.
        enterPermit(activity, "TP-200")
        awaitMain { app.store.state.actionSheetState == ActionSheetState.DigitalPermitExpired }
        assertEquals(true, connection()?.isOffline)
        enterPermit(activity, "TP-100")
        awaitMain { connection()?.isOnline == true }
        // Going online clears the last sheet.
        assertEquals(null, app.store.state.actionSheetState)
    }

    @Test
    fun allowedOnAndroidsDialogTheLocationSheetGoesOnToTheNextCheck() {
        val activity = offlineOnHome()
        // In this test GPS and the time settings keep their defaults, so granting the permission
        // is the only fix the flow needs before it reaches the pass.
        tapSheet(activity, toggle = true)
        tapSheet(activity)
        // Android's dialog is up: the sheet waits for its answer, which comes as Android gives it.
        assertEquals(ActionSheetState.LocationPermission(false), app.store.state.actionSheetState)
        // The request the activity sent to Android; its requestCode is handed back below so the
        // activity can match the answer to its request.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric does not deliver a permission answer by itself, so the test calls
        // onRequestPermissionsResult the way Android would after the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        awaitMain { app.store.state.actionSheetState == ActionSheetState.DigitalPermitRequired }
        assertEquals(ActionSheetState.DigitalPermitRequired, app.store.state.actionSheetState)
    }
}
