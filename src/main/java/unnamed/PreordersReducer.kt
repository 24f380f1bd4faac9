/*
 * Reduces preorder actions with copy, so every field an action does not name carries over
 * unchanged.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.preorders.PreordersState
import com.ixratia.groundio.architecture.preorders.PreordersStateAction
import com.ixratia.groundio.architecture.preorders.Status

/**
 * The preorder list's loads and the polled count; other preorder actions keep the state as it is.
 */
object PreordersReducer : Reducer<PreordersAction, PreordersState, ApplicationState> {
    override fun reduce(action: PreordersAction, state: PreordersState, appState: ApplicationState): PreordersState =
        when (action) {
            // Loading changes only the status and keeps the list that is already loaded.
            PreordersStateAction.Loading -> state.copy(status = Status.Loading)
            is PreordersStateAction.Done -> state.copy(preorders = action.preorders, score = action.score, status = Status.Done)
            is PreordersStateAction.Error -> state.copy(status = Status.Error(action.notification))
            is PreordersStateAction.ChangePreordersCount -> state.copy(preordersCount = action.count)
            else -> state
        }
}
