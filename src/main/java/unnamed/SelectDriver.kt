package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState

/**
 * The loaded driver, on the screens that hold the driver state; null elsewhere or before loading.
 */
fun selectDriver(state: ApplicationState): Driver? = when (val screen = state.currentScreenState) {
    is CurrentScreenState.Home -> screen.driverState.driver
    is CurrentScreenState.CurrentOrder -> screen.driverState.driver
    else -> null
}
