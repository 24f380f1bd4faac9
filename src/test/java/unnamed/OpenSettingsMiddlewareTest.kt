/*
 * Checks the settings middleware on a store whose reducer only records what reaches it. When the
 * device can resolve the settings intent, the middleware starts that screen and swallows the
 * action; when it cannot, the action goes on to the reducer. Robolectric's shadow package manager
 * decides which intents resolve, and the shadow application records started activities.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.FixSettingsToGoOnlineAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenSettingsMiddlewareTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every action that gets past the middleware to the reducer, in order; an empty list means the
     * middleware consumed the action.
     */
    private val reduced = mutableListOf<Action>()

    private val store = Store(
        ApplicationState(CurrentScreenState.Splash),
        object : Reducer<Action, ApplicationState, ApplicationState> {
            override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState): ApplicationState {
                reduced += action
                return state
            }
        }
    ).apply { subscribe<FixSettingsToGoOnlineAction>(OpenSettingsMiddleware(app)) }

    @Test
    fun opensTheRequestedSettingsScreenAndConsumesTheAction() {
        val settings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Registers a resolver for the location settings intent, so the device appears to have
        // that screen.
        shadowOf(app.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "android.settings"; name = "Location" }
        })

        store.dispatch(FixSettingsToGoOnlineAction.Location)

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertEquals(emptyList<Action>(), reduced)
    }

    @Test
    fun skipsAScreenTheDeviceLacksAndPassesOnDeveloper() {
        // Nothing resolves the developer settings intent here, so no activity starts and the
        // action flows on to the reducer.
        store.dispatch(FixSettingsToGoOnlineAction.Developer)

        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf<Action>(FixSettingsToGoOnlineAction.Developer), reduced)
    }
}
