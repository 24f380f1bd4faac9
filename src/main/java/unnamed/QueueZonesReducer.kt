/*
 * Tracks the loaded queue zones: each Success replaces them all.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.queuezone.QueueZonesAction
import com.ixratia.groundio.architecture.queuezone.QueueZonesState

/**
 * Loaded zones make the state Ready; a request keeps the zones shown until the answer comes.
 */
object QueueZonesReducer : Reducer<QueueZonesAction, QueueZonesState, ApplicationState> {
    override fun reduce(action: QueueZonesAction, state: QueueZonesState, appState: ApplicationState): QueueZonesState =
        when (action) {
            is QueueZonesAction.Success -> QueueZonesState.Ready(action.zones)
            // Returns the same state, so Ready zones stay in place until a Success replaces them.
            QueueZonesAction.Request -> state
        }
}
