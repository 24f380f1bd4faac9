/*
 * Checks what GoBackMiddleware dispatches when back is pressed on the purchases modal of a current
 * order, for each PurchasesContext. dispatchedOnBack builds a store whose reducer only runs
 * ActionSheetReducer and points ActionDispatcher at it. It subscribes the middleware to
 * GoBackAction and records every action passed to a bound lifecycle owner. After one GoBackAction
 * it keeps the resulting action sheet and returns the recorded actions without the back action.
 * Each call builds a fresh store, so sheet holds the last call's result only.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState
import com.ixratia.groundio.event.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoBackMiddlewareTest {

    /**
     * One ride is shared so that actions and sheets can be compared with it by equality.
     */
    private val ride = Ride()

    /**
     * Set by each dispatchedOnBack call; null means that back press opened no sheet.
     */
    private var sheet: ActionSheetState? = null

    private fun dispatchedOnBack(context: PurchasesContext, subState: PurchasesState = PurchasesState.Receipts()): List<Action> {
        // The receipts list is the default sub-state; only the context varies between most calls.
        val order = CurrentOrderState(ride, CurrentOrderModalState.Purchases(subState, context))
        val state = ApplicationState(
            CurrentScreenState.CurrentOrder(order, ConnectionState.CONNECTED, DriverState(), MapSettingsState())
        )
        // Stands in for the app's root reducer, which needs the screen reducers not yet built.
        val store = Store(state, object : Reducer<Action, ApplicationState, ApplicationState> {
            override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState) =
                state.copy(actionSheetState = ActionSheetReducer.reduce(action, state.actionSheetState, appState))
        })
        // ActionDispatcher is pointed at this store, so actions the middleware dispatches through
        // it land here too.
        ActionDispatcher.store = store
        val dispatched = mutableListOf<Action>()
        store.subscribe<GoBackAction>(GoBackMiddleware())
        val owner = object : LifecycleOwner {
            // The registry is moved to CREATED by hand, since no activity backs this owner.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }
            override fun getLifecycle(): Lifecycle = registry
        }
        store.bind(owner, Action::class.java) { dispatched += it }
        store.dispatch(GoBackAction)
        sheet = store.state.actionSheetState
        // Subtracting removes just the GoBackAction itself, leaving what the middleware dispatched
        // in response.
        return dispatched - GoBackAction
    }

    @Test
    fun backFromReceiptsConfirmsDoneWhenBillingAndRemindsWhenConfirmingDone() {
        // BILLING dispatches ConfirmDone, which the sheet reducer turns into the ConfirmDone
        // sheet; CONFIRM_DONE gives the done reminder instead, and MANAGEMENT gives nothing and no
        // sheet.
        assertEquals(listOf(CurrentOrderAction.ConfirmDone(ride)), dispatchedOnBack(PurchasesContext.BILLING))
        assertEquals(ActionSheetState.ConfirmDone(ride), sheet)
        assertEquals(listOf(ActionSheetAction.ShowDoneReminder(ride)), dispatchedOnBack(PurchasesContext.CONFIRM_DONE))
        assertEquals(ActionSheetState.DoneReminder(ride), sheet)
        assertEquals(emptyList<Action>(), dispatchedOnBack(PurchasesContext.MANAGEMENT))
        assertEquals(null, sheet)
        // On a single receipt's full view, even BILLING makes the middleware dispatch nothing.
        assertEquals(emptyList<Action>(), dispatchedOnBack(PurchasesContext.BILLING, PurchasesState.FullView(Receipt(Extracharge("e1", Url("u"), 1.0, "parking"), "1"))))
    }
}
