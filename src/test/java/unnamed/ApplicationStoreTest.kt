/*
 * Builds a store around the app's root AppReducer, wrapped to count reduce calls, and installs it
 * as ActionDispatcher.store. The tests cover the middleware chain stopping on a true result, and
 * actions dispatched from inside a middleware surviving the outer reduce. They also cover handlers
 * bound to a lifecycle owner, and the canGoBack rules for sheets, modals and home tabs.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState
import com.ixratia.groundio.event.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationStoreTest {

    /**
     * The screen state StartHome is expected to produce from splash: the map tab, disconnected,
     * with a default driver.
     */
    private val home = CurrentScreenState.Home(HomeState.Map(), ConnectionState.DISCONNECTED, DriverState())
    private val splash = ApplicationState(CurrentScreenState.Splash)
    /**
     * Counts reducer calls, so a test can prove a middleware stopped the reduce.
     */
    private var reduced = 0

    // The app's root reducer, counting its calls.
    private val store = Store(splash, object : Reducer<Action, ApplicationState, ApplicationState> {
        override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState): ApplicationState {
            reduced++
            return AppReducer.reduce(action, state, appState)
        }
    }).also { ActionDispatcher.store = it }

    /**
     * Each middleware records what it sees and returns a fixed result; true means handled and
     * stops the chain.
     */
    private fun middleware(handled: Boolean, seen: MutableList<Action>) =
        object : Middleware2<CurrentScreenAction, ApplicationState> {
            override fun handle(action: CurrentScreenAction, state: ApplicationState): Boolean {
                seen += action
                return handled
            }
        }

    @Test
    fun middlewareReturningTrueStopsTheReduceAndTheLaterMiddlewares() {
        val first = mutableListOf<Action>()
        val second = mutableListOf<Action>()
        // Middlewares run in subscription order, so the first one, returning true, runs before the
        // second.
        store.subscribe<CurrentScreenAction>(middleware(true, first))
        store.subscribe<CurrentScreenAction>(middleware(false, second))

        ActionDispatcher2.dispatch(CurrentScreenAction.StartHome())

        assertEquals(1, first.size)
        assertTrue(second.isEmpty())
        assertEquals(0, reduced)
        // No reduce ran, so the state is still the very same splash instance.
        assertSame(splash, store.state)

        // Index 0 is the first middleware this test subscribed; removing it leaves the
        // pass-through one, and the action now reaches the reducer.
        store.middlewares.items.removeAt(0)
        ActionDispatcher.dispatch(CurrentScreenAction.StartHome())
        assertEquals(listOf<Action>(CurrentScreenAction.StartHome()), second)
        assertEquals(home, store.state.currentScreenState)
    }

    @Test
    fun whatAMiddlewareDispatchesSurvivesTheReduceOfTheActionItSaw() {
        // Subscribed for StartHome only, this middleware dispatches ShowLogout from inside handle
        // and returns false.
        store.subscribe<CurrentScreenAction.StartHome>(object : Middleware2<Action, ApplicationState> {
            override fun handle(action: Action, state: ApplicationState): Boolean {
                ActionDispatcher.dispatch(ActionSheetAction.ShowLogout)
                return false
            }
        })

        store.dispatch(CurrentScreenAction.StartHome())
        assertEquals(home, store.state.currentScreenState)
        // Both results hold: the nested ShowLogout is not overwritten when the outer StartHome
        // reduce finishes.
        assertEquals(ActionSheetState.Logout, store.state.actionSheetState)

        store.dispatch(ActionSheetAction.CloseActionSheet)
        assertEquals(null, store.state.actionSheetState)
    }

    @Test
    fun boundHandlerStopsReceivingOnceItsOwnerIsDestroyed() {
        // A minimal lifecycle owner whose registry the test moves through states by hand.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        // CREATED is enough for the bound handler to receive actions.
        owner.registry.currentState = Lifecycle.State.CREATED
        val received = mutableListOf<CurrentScreenAction.StartHome>()
        store.bind(owner, CurrentScreenAction.StartHome::class.java) { received += it }

        store.dispatch(CurrentScreenAction.StartHome())
        // Idle is a different action class, so the handler bound to StartHome does not get it.
        store.dispatch(CurrentScreenAction.Idle)
        owner.registry.currentState = Lifecycle.State.DESTROYED
        store.dispatch(CurrentScreenAction.StartHome())

        // Only the first StartHome arrives; after DESTROYED the handler gets nothing.
        assertEquals(1, received.size)
    }

    @Test
    fun backIsHandledByAnOpenSheetOrModalOrANonMapTab() {
        val order = CurrentScreenState.CurrentOrder(
            CurrentOrderState(null), ConnectionState.CONNECTED, DriverState(), MapSettingsState()
        )
        // The same order screen with a purchases modal open, in billing context.
        val purchases = order.copy(
            subState = CurrentOrderState(null, CurrentOrderModalState.Purchases(context = PurchasesContext.BILLING))
        )

        // Going back is handled when a sheet or modal is open or a home tab other than the map
        // shows; plain splash, the home map and an order with no modal are not.
        assertFalse(splash.canGoBack())
        assertTrue(splash.copy(actionSheetState = ActionSheetState.Logout).canGoBack())
        assertFalse(home.canGoBack())
        assertTrue(home.copy(subState = HomeState.Profile()).canGoBack())
        assertFalse(order.canGoBack())
        assertTrue(purchases.canGoBack())
    }
}
