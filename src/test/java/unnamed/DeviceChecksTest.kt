/*
 * Runs LocationSpoofDetector and EnvironmentGuard against the app under Robolectric, changing the
 * auto time settings, the installed packages and the debuggable flag. Before a check, autoTime
 * writes both settings to Settings.Global. Results are read from the returned status, from the
 * store's action sheet, or from events recorded by a test AnalyticsTracker. A status already in
 * the session's autoTimeCache takes priority over a fresh check.
 */
package unnamed

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAutoTimeCheckAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device checks: LocationSpoofDetector and EnvironmentGuard on the app's session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class DeviceChecksTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * Collects each tracked event's name and options, in order, for the reporting assertions.
     */
    private val events = mutableListOf<Pair<String, Options>>()
    private val tracker = object : AnalyticsTracker {
        override fun setUserId(userId: String) = Unit

        override fun track(name: String, properties: Map<String, Any>, options: Options) {
            events += name to options
        }
    }

    @After
    fun remove() {
        // Analytics.trackers is shared, so the tracker is removed after every test to keep its
        // events from leaking into later tests.
        Analytics.trackers.remove(tracker)
    }

    /**
     * For both settings, 1 means on and 0 means off.
     */
    private fun autoTime(time: Int, zone: Int) {
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, time)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, zone)
    }

    @Test
    fun autoTimeOffIsReportedWithTheSettingThatIsOff() {
        autoTime(0, 1)
        // Auto time off with auto zone on gives SettingsDisabled, with only timeDisabled set.
        val status = LocationSpoofDetector.checkSpoofing(app) as AutoTimeStatus.SettingsDisabled
        assertTrue(status.timeDisabled)
        assertFalse(status.zoneDisabled)

    }

    @Test
    fun onboardingsAutoTimeCheckShowsTheSheetOnlyWhileASettingIsOff() {
        autoTime(1, 1)
        app.store.dispatch(OnboardingAutoTimeCheckAction.CheckAutoTime)
        // With both settings on, the check opens no sheet.
        assertNull(app.store.state.actionSheetState)

        autoTime(1, 0)
        app.store.dispatch(OnboardingAutoTimeCheckAction.CheckAutoTime)
        // With only the zone off, the onboarding sheet opens and its result names the zone as the
        // setting that is off.
        val sheet = app.store.state.actionSheetState as ActionSheetState.AutoTimeDisabledOnOnboarding
        assertFalse(sheet.checkResult.timeDisabled)
        assertTrue(sheet.checkResult.zoneDisabled)
    }

    @Test
    fun anUnreadableSettingCountsAsOn() {
        // A setting that cannot be read counts as enabled, so it never on its own reports a
        // disabled setting.
        assertTrue(LocationSpoofDetector.isSettingEnabled(app.contentResolver, "no_such_setting"))
    }

    @Test
    fun withTimeSettingsOnTheEmulatorCheckFiresAndIsReported() {
        Analytics.trackers.add(tracker)
        autoTime(1, 1)

        // With both settings on, the Robolectric device is detected as an emulator. That result is
        // tracked exactly once, with Snowplow as its only target.
        assertEquals(AutoTimeStatus.Emulator, LocationSpoofDetector.checkSpoofing(app))
        assertEquals("Device - GPS Spoofing - Emulator - Report", events.single().first)
        assertEquals(setOf(AnalyticsSource.SNOWPLOW), events.single().second.targets)
    }

    @Test
    fun aResultSettledInTheSessionIsReturnedWithoutCheckingAgain() {
        autoTime(0, 0)
        // A status already in the session cache is returned as is, even with both settings off.
        app.session.autoTimeCache.onNext(AutoTimeStatus.Hooked)
        assertEquals(AutoTimeStatus.Hooked, LocationSpoofDetector.checkSpoofing(app))
    }

    @Test
    fun anInstalledSpoofingAppPutsTheGuardOnTarget() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val guard = EnvironmentGuard(activity)
        assertFalse(guard.isOnTargetScreen())

        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            // Installing one package from the known list makes the remote config check return
            // Remote and puts the guard on target.
            packageName = FakeGpsPackages.KNOWN_PACKAGES[5]
        })
        assertEquals(AutoTimeStatus.Remote, LocationSpoofDetector.getStateFromRemoteConfig(activity))
        assertTrue(guard.isOnTargetScreen())
    }

    @Test
    fun aDebuggableAppIsReportedDebuggableAndAPlainStackIsClean() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val guard = EnvironmentGuard(activity)
        assertTrue(guard.isFeatureEnabled())
        // Clears only the debuggable bit and keeps the other flags as they were.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        assertFalse(guard.isDebuggable())

        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        assertTrue(guard.isDebuggable())
        // An ordinary test call stack gives no hook finding.
        assertEquals(IntegrityResult.Clean, guard.detectHooks())
    }
}
