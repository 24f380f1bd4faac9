/*
 * Checks SupportPhoneMiddleware on a Store whose reducer only records the actions it receives. The
 * state is Home with a driver whose support_phone is +100. After OpenSupport is dispatched, the
 * record must hold only OpenRideSupport carrying that number, so the original action never reached
 * the reducer.
 */
package unnamed

import android.app.Application
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.event.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportPhoneMiddlewareTest {

    @Test
    fun openSupportDispatchesTheDriversSupportPhoneInsteadOfReducingIt() {
        val driver = DriverState(Driver(support_phone = "+100"))
        val state = ApplicationState(CurrentScreenState.Home(HomeState.Map(), ConnectionState.CONNECTED, driver))
        val reduced = mutableListOf<Action>()
        val store = Store(state, object : Reducer<Action, ApplicationState, ApplicationState> {
            override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState): ApplicationState {
                reduced += action
                return state
            }
        })
        // Any dispatch made through ActionDispatcher now lands in this store and its recording
        // reducer.
        ActionDispatcher.store = store
        store.subscribe<CurrentOrderAction.OpenSupport>(SupportPhoneMiddleware())

        store.dispatch(CurrentOrderAction.OpenSupport)

        assertEquals(listOf<Action>(CurrentOrderAction.OpenRideSupport("+100")), reduced)
    }
}
