package unnamed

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
    fun aRefusedDriverLoadSendsTheDriverToOnboarding() {
        val store = (RuntimeEnvironment.getApplication() as GroundApp).store
        ServiceLocator.tokens.setAuth(null)
        store.dispatch(CurrentScreenAction.StartHome())
        awaitMain { store.state.currentScreenState is CurrentScreenState.Onboarding }
        assertTrue(store.state.currentScreenState is CurrentScreenState.Onboarding)
    }
}
