package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.preorders.PreordersState

/**
 * PreordersAction has no members yet, so the state is kept as it is.
 */
object PreordersReducer : Reducer<PreordersAction, PreordersState, ApplicationState> {
    override fun reduce(action: PreordersAction, state: PreordersState, appState: ApplicationState): PreordersState = state
}
