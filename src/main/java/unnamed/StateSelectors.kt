package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState

/**
 * Reads parts of the application state; null when the current screen does not hold them.
 */
object StateSelectors {
    @JvmStatic
    fun currentOrder(state: ApplicationState): CurrentOrderState? =
        (state.currentScreenState as? CurrentScreenState.CurrentOrder)?.subState

    @JvmStatic
    fun currentRide(state: ApplicationState): Ride? = currentOrder(state)?.ride

    @JvmStatic
    fun currentOrderModalState(state: ApplicationState): CurrentOrderModalState? =
        currentOrder(state)?.modalState
}
