/*
 * Middleware that toggles a clicked queue in the queued status and sends the result on. It returns
 * false for other actions and for states that are not queued, and true for handled clicks. The
 * clicked title is matched against queue tags. A match flips that queue's enabled flag, while no
 * match flips city orders instead. Turning a matched queue off dispatches a settings change with a
 * support message; every other case sends the new settings straight out.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.queuezone.sheet.QueueZoneSheetAction
import com.ixratia.groundio.architecture.queuezone.socket.QueueState
import com.ixratia.groundio.architecture.websocket.QueueOutgoingMessagesAction

/**
 * Middleware that handles queue clicks, and updates the queue entities accordingly.
 */

class QueueItemClickedHandler(
    private val context: Context
) : Middleware<Action> {

    override fun start() {}
    override fun stop() {}
    override fun handle(action: Action, state: ApplicationState): Boolean {
        if (action !is QueueZoneSheetAction.QueueItemClicked) return false
        val queue = (StateSelectors.queueState(state) as? QueueState.Queued)?.status ?: return false
        val type = action.queue.title.toString()

        // The new flag is the inverse of the clicked item's flag, not of the stored entry's flag.
        val enabled = !action.queue.enabled
        val entry = queue.queues.find { it.tag == type }?.copy(enabled = enabled)

        val oldQueues = queue.queues
        val newQueues = queue
            .let {
                if (entry == null) {
                    queue.copy(city_orders_enabled = enabled)
                } else {
                    queue.copy(queues = oldQueues.map {
                        if (it.tag == type) entry else it
                    })
                }
            }

        // The message is chosen after the update. If no queue stays enabled, it uses the general
        // queue texts; otherwise it uses texts that name the clicked type.
        val noOtherEnabled = newQueues.queues.none { it.enabled }
        val supportMessage = if (noOtherEnabled) {
            SupportMessage(
                messageId = R.string.queue_zone_dialog_message_queue,
                titleId = R.string.queue_zone_dialog_title_queue
            )
        } else {
            SupportMessage(
                title = context.getString(R.string.queue_zone_dialog_title_type, type),
                message = context.getString(R.string.queue_zone_dialog_message_type, type)
            )
        }

        if (!enabled && entry != null) {
            ActionDispatcher2.dispatch(
                QueueZoneSheetAction.SettingsChanged(
                    newQueues,
                    supportMessage
                )
            )
        } else ActionDispatcher2.dispatch(QueueOutgoingMessagesAction.ChangeSettings(newQueues))

        return true
    }
}
