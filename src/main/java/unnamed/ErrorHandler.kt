/*
 * A predicate over app state: true only when the current screen is Home or CurrentOrder, and false
 * for every other screen.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState

/**
 * Whether received push messages are handled: only while a driver is signed in (home or an order).
 */
class ErrorHandler : (ApplicationState) -> Boolean {
    override fun invoke(state: ApplicationState): Boolean =
        state.currentScreenState is CurrentScreenState.Home ||
            state.currentScreenState is CurrentScreenState.CurrentOrder
}
