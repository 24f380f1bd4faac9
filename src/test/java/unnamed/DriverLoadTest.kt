/*
 * Starts the app with no stored auth and opens Home. It then waits until the refused driver load
 * has moved the screen state to Onboarding and the server's error text is visible in the window.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Home's driver load refused by the server (no valid sign-in) ends on onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class DriverLoadTest {

    @Test
    fun aRefusedDriverLoadSendsTheDriverToOnboardingWithTheServersMessage() {
        val store = (RuntimeEnvironment.getApplication() as GroundApp).store
        // With the auth cleared, the driver load that Home starts is refused.
        ServiceLocator.tokens.setAuth(null)
        val window = launchApp().window.decorView
        store.dispatch(CurrentScreenAction.StartHome())
        // findViewsWithText matches views whose text contains the string, and isShown also needs
        // every ancestor visible, so a hidden copy of the message does not count.
        val message = { ArrayList<View>().also { window.findViewsWithText(it, "Missing, unknown or expired token", View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } }
        // Both conditions are awaited together, since the screen can switch before the message is
        // drawn.
        awaitMain { store.state.currentScreenState is CurrentScreenState.Onboarding && message() }
        assertTrue(store.state.currentScreenState is CurrentScreenState.Onboarding)
        assertTrue(message())
    }
}
