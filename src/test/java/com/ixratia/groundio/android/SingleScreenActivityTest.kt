/*
 * Runs the launch path end to end under Robolectric. LaunchActivity starts SingleScreenActivity
 * and finishes. The single activity shows onboarding in its screen container. Back closes an open
 * popup before touching any screen. A permission action starts a system request whose answer lands
 * in the store. A debuggable flag makes a launch kill the process.
 */
package com.ixratia.groundio.android

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.os.Process
import android.view.ViewGroup
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.popup.PopupAction
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAction
import com.ixratia.groundio.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import unnamed.ActionDispatcher
import unnamed.BackendGroundApp
import unnamed.GroundApp
import unnamed.PermissionAction
import unnamed.PermissionState2
import unnamed.PopupBase

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class SingleScreenActivityTest {

    /**
     * Builds the launcher, checks that it hands off to the single activity and finishes, then
     * builds that activity from the intent it started. The main looper is idled so pending updates
     * render.
     */
    private fun launch(): SingleScreenActivity {
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(SingleScreenActivity::class.java.name, next.component?.className)
        assertTrue(launcher.isFinishing)
        return Robolectric.buildActivity(SingleScreenActivity::class.java, next).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theLauncherOpensTheSingleActivityOnOnboarding() {
        val activity = launch()

        assertTrue(activity.screenStack.current() is CurrentScreenState.Onboarding)
        val screens = activity.findViewById<ViewGroup>(R.id.mdt_main_content)
        assertEquals(1, screens.childCount)

        // A step within onboarding keeps its screen; the screen follows its own sub-state.
        val onboarding = screens.getChildAt(0)
        ActionDispatcher.dispatch(OnboardingAction.GoToAuthentication)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(onboarding, screens.getChildAt(0))
    }

    @Test
    fun backClosesAnOpenPopupAndNothingBeneathIt() {
        val activity = launch()
        // The popup is attached on dispatch, with no looper idling before the check.
        ActionDispatcher.dispatch(PopupAction.ShowMessage("Title", "No connection", null, true))
        val popup = activity.popupNavigator.current as PopupBase
        assertTrue(popup.contentView.isAttachedToWindow)

        activity.onBackPressed()
        // A second of looper time lets the popup finish closing before its detachment is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertNull(activity.popupNavigator.current)
        assertTrue(!popup.contentView.isAttachedToWindow)
        // Back went to the popup only, and the onboarding screen stays current.
        assertTrue(activity.screenStack.current() is CurrentScreenState.Onboarding)
    }

    @Test
    fun aPermissionRequestAsksAndPutsTheAnswerInTheStore() {
        val activity = launch()
        ActionDispatcher.dispatch(PermissionAction.CameraPermissionAction)
        // The camera action makes the activity request the CAMERA permission from the system.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.CAMERA), request.requestedPermissions.toList())

        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        // The answer is fed back by hand with result 0, PackageManager.PERMISSION_GRANTED, as the
        // system would send it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))

        assertEquals(PermissionState2.Granted, GroundApp.getInstance().store.state.permissionState.camera)
    }

    @Test
    fun theIntegrityChecksEndADebuggableApp() {
        launch()
        // A normal launch leaves the process alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))

        // Setting FLAG_DEBUGGABLE on the app info makes the next launch's checks kill the process.
        GroundApp.getInstance().applicationInfo.flags = GroundApp.getInstance().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        launch()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
