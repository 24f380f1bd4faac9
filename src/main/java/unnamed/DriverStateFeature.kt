/*
 * Middleware that turns a completed driver-state action into a selection on the interactor, whose
 * item callbacks go to QueueZonesDispatcher as queue-zone actions. On start it calls onDismiss on
 * the interactor.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.driver.DriverStateAction

internal class DriverStateFeature(createInteractor: (zonesListener: SelectionListener.ItemsListener) -> SelectionListener) :
    Middleware2<Action, State> {

    private val interactor = createInteractor(QueueZonesDispatcher())

    override fun start() {
        interactor.onDismiss()
    }

    override fun handle(action: Action, state: State): Boolean {
        // These casts throw ClassCastException for any other action or state type.
        action as NavigationAction
        state as ApplicationState

        // A null driver id reaches onSelected as null, not as a SignInfo.
        when (action) {
            is DriverStateAction.Done -> interactor.onSelected(action.driver.id?.let(::SignInfo))
        }

        return false
    }

    override fun stop() {
        // nop
    }

}
