/*
 * Dispatches the go-back action each time it is invoked. It takes no arguments and keeps no state.
 */
package unnamed

import com.ixratia.groundio.architecture.GoBackAction

internal object GoBackDispatcher : () -> Unit {

    override fun invoke() {
        ActionDispatcher.dispatch(GoBackAction)
    }
}
