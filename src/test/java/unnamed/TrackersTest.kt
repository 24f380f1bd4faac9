/*
 * Tests analytics trackers and several middlewares on a Store whose reducer only records what
 * reaches it. The init block points SharedPreferencesHolder and ActionDispatcher at this app and
 * store. The @After empties the shared Analytics.trackers and FeatureTracker.events so no events
 * carry over between tests. The fake LocationClient streams fixes from a PublishSubject and
 * reports GPS according to gpsOn.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.location.Location
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackersTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val reduced = mutableListOf<Action>()
    private val store = Store(
        ApplicationState(CurrentScreenState.Splash),
        object : Reducer<Action, ApplicationState, ApplicationState> {
            override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState): ApplicationState {
                reduced += action
                return state
            }
        }
    )
    /**
     * Emits only what a test pushes. hasObservers shows whether anything is still subscribed.
     */
    private val fixes = PublishSubject.create<Location>()
    /**
     * checkProviderEnabled reads this on every call, so changing it between dispatches changes the
     * answer.
     */
    private var gpsOn = true
    private val locations = object : LocationClient {
        override fun observeLastLocation() = throw UnsupportedOperationException()
        override suspend fun getLastLocation(): Location? = null
        override fun observeProviderEnabled(provider: LocationProvider) = throw UnsupportedOperationException()
        override fun checkProviderEnabled(provider: LocationProvider) = gpsOn
        override fun observeLocation(): Observable<Location> = fixes
    }

    init {
        SharedPreferencesHolder.context = app
        ActionDispatcher.store = store
    }

    @After
    fun clear() {
        Analytics.trackers.clear()
        FeatureTracker.events.clear()
    }

    @Test
    fun eventsReachOnlyTheTrackersOfTheirTargets() {
        val snowplow = SnowPlowTracker(app, "driver-app")
        Analytics.trackers += listOf(snowplow, FeatureTracker)
        store.subscribe<UpdateCheckAction>(UpdateTracker(app, 0))
        store.subscribe<UpdateAction>(UpdateTracker(app, 1))

        // This event targets only BRAZE. FeatureTracker records it without the null-valued layer
        // entry, while snowplow does not, so snowplow's single event is the update check.
        Analytics.track("Map - Open", mapOf("zoom" to 12, "layer" to null), setOf(AnalyticsSource.BRAZE))
        store.dispatch(object : UpdateCheckAction {})
        // GoBackAction produces no tracked event.
        store.dispatch(GoBackAction)

        assertEquals(listOf("Map - Open", "Update - Check"), FeatureTracker.events.map { it.first })
        assertEquals(mapOf("zoom" to 12), FeatureTracker.events[0].second)
        // aid carries the app id given to SnowPlowTracker, and se_ac carries the event name.
        assertEquals("driver-app", snowplow.events.single()["aid"])
        assertEquals("Update - Check", snowplow.events.single()["se_ac"])
    }

    @Test
    fun activityStartStartsTheServiceAndKeepsTheLatestFixUntilStop() {
        val storage = AppServices.storage()
        val services = ServiceFactory(app).apply { subscribe(AppStartHandler) }
        store.subscribe<AppLifecycleAction>(AppLifecycleMiddleware(app, services, ItemTracker(app, locations, storage)))

        store.dispatch(ActivityLifecycleAction.Started)
        fixes.onNext(Location("gps").apply { latitude = 52.5; longitude = 13.4 })
        // The second Started must not start the service again. Only one started service is queued,
        // so the second poll returns null.
        store.dispatch(ActivityLifecycleAction.Started)

        assertEquals("com.ixratia.groundio.service.MdtService", shadowOf(app).nextStartedService.component!!.className)
        assertNull(shadowOf(app).nextStartedService)
        // The fix pushed between the two starts is saved as the string 52.5 under
        // last_location_lat.
        assertEquals("52.5", storage.getString("last_location_lat", null))
        store.dispatch(ActivityLifecycleAction.Stopped)
        // Stopped ends the location subscription, while the services stay running.
        assertFalse(fixes.hasObservers())
        assertTrue(services.isRunning)
    }

    @Test
    fun gpsCheckShowsTheSheetOnlyWhenGpsIsOffAndIsConsumed() {
        store.subscribe<GpsAction>(GpsBridge(lazy { locations }, app))

        store.dispatch(GpsAction.Check)
        gpsOn = false
        store.dispatch(GpsAction.Check)

        // With GPS on, Check sends nothing. With GPS off, only GpsDisabled reaches the reducer,
        // and Check itself never does.
        assertEquals(listOf<Action>(ActionSheetAction.GpsDisabled), reduced)
    }

    @Test
    fun logoutClearsTheDriversDataAndKeepsTheDevicesSettings() {
        store.subscribe<JourneyAction>(JourneyMiddleware(JourneyTracker(AppServices.storage())))
        // JourneyTracker stores the action's toString under journey_0.
        store.dispatch(object : JourneyAction { override fun toString() = "Began(r1)" })
        assertEquals("Began(r1)", AppServices.storage().getString("journey_0", null))
        val cached = File(app.cacheDir, "image_cache/a.png").apply { parentFile!!.mkdirs(); writeText("x") }
        val mapSettings = app.getSharedPreferences("map_settings", Context.MODE_PRIVATE)
        mapSettings.edit().putBoolean("traffic_enabled", true).commit()

        // clean removes the journey entry and the image cache file but leaves the map_settings
        // preferences as they were.
        LogoutCleaner(app).clean()

        assertFalse(AppServices.storage().contains("journey_0"))
        assertFalse(cached.exists())
        assertTrue(mapSettings.getBoolean("traffic_enabled", false))
    }
}
