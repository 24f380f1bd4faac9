/*
 * Runs SingleScreenActivity in the test backend app and drives action sheets through store
 * dispatches. It checks the views added to the mdt_dialog_content container against the store's
 * actionSheetState. Every dispatch is followed by idling the main looper so the activity renders
 * the new state before views are read. The tests cover a sheet raised by the auto time check,
 * closing by button or back, and one sheet replacing another.
 */
package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAutoTimeCheckAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The action sheets SingleScreenActivity shows for the store's sheet state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class ActionSheetsTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * The activity is built and set up per test instance. The container may already hold views at
     * launch, so tests count from before rather than from zero.
     */
    private val activity = Robolectric.buildActivity(SingleScreenActivity::class.java).setup().get()
    private val sheets: ViewGroup = activity.findViewById(R.id.mdt_dialog_content)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theAutoTimeCheckShowsItsSheetWhoseButtonOpensTheDateSettings() {
        // Automatic time is on and the automatic time zone is off, which is expected to select the
        // zone-disabled sheet title.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 0)
        // Registers an activity for the date settings action, so the package manager can resolve
        // the intent the primary button starts.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_DATE_SETTINGS), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "android.settings"; name = "DateTime" }
        })

        app.store.dispatch(OnboardingAutoTimeCheckAction.CheckAutoTime)
        idle()

        // The newest sheet is the container's last child.
        val sheet = sheets.getChildAt(sheets.childCount - 1)
        assertEquals(
            activity.getString(R.string.action_sheet_time_sync_zone_disabled_title),
            sheet.findViewById<TextView>(R.id.action_sheet_title).text.toString()
        )
        sheet.findViewById<View>(R.id.action_sheet_primary_button).performClick()
        // nextStartedActivity returns the intent the click tried to start.
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun closeAndBackTakeTheSheetAwayWithoutGoingBackBeneathIt() {
        val before = sheets.childCount
        app.store.dispatch(ActionSheetAction.ShowFeatureToggles)
        idle()
        // The secondary button closes the sheet, clearing the store's sheet state and removing its
        // view.
        sheets.getChildAt(before).findViewById<View>(R.id.action_sheet_secondary_button).performClick()
        idle()
        assertNull(app.store.state.actionSheetState)
        assertEquals(before, sheets.childCount)

        app.store.dispatch(ActionSheetAction.ShowLogout)
        idle()
        assertEquals(before + 1, sheets.childCount)
        // Back must close only the sheet: the state clears, the view goes, and the activity is not
        // finishing.
        activity.onBackPressed()
        idle()
        assertNull(app.store.state.actionSheetState)
        assertEquals(before, sheets.childCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aNewSheetReplacesTheOneOnScreenAndStaysOpen() {
        val before = sheets.childCount
        app.store.dispatch(ActionSheetAction.ShowLogout)
        idle()
        // Showing a second sheet while one is open replaces it. The state becomes GoOnline, and
        // the container holds one sheet, not two.
        app.store.dispatch(ActionSheetAction.ShowGoOnline)
        idle()
        assertEquals(ActionSheetState.GoOnline(), app.store.state.actionSheetState)
        assertEquals(before + 1, sheets.childCount)
        assertEquals(
            activity.getString(R.string.go_online_sheet_title),
            sheets.getChildAt(before).findViewById<TextView>(R.id.action_sheet_title).text.toString()
        )
    }
}
