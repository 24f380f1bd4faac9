/*
 * Derives the queue state from the latest queue action alone, with null meaning not queued.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.queuezone.socket.QueueAction
import com.ixratia.groundio.architecture.queuezone.socket.QueueState

/**
 * Entering or updating keeps the driver queued, leaving shows the leaving status, and once left
 * there is no queue state.
 */
object QueueReducer : Reducer<QueueAction, QueueState?, ApplicationState> {
    /**
     * The previous state is never read: Enter and Update both replace it with Queued for the new
     * status, and Left clears it even if no queue state was held.
     */
    override fun reduce(action: QueueAction, state: QueueState?, appState: ApplicationState): QueueState? =
        when (action) {
            is QueueAction.Enter -> QueueState.Queued(action.status)
            is QueueAction.Update -> QueueState.Queued(action.status)
            is QueueAction.Leaving -> QueueState.Leaving(action.status)
            is QueueAction.Left -> null
        }
}
