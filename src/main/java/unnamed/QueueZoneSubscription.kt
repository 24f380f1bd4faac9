/*
 * Listens to received socket messages while started and turns queue messages into QueueActions on
 * the dispatcher. The message name picks the action and the JSON payload type, and other messages
 * pass through untouched.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.queuezone.socket.QueueAction
import com.ixratia.groundio.architecture.websocket.MdtMessage
import com.ixratia.groundio.architecture.websocket.WebSocketAction

/**
 * While started, turns the queue messages the MDT socket receives (the driver entered a queue
 * zone, its queues changed, it is leaving or has left) into queue actions.
 */
class QueueZoneSubscription(private val client: Store<ApplicationState>) :
    Middleware<WebSocketAction.MessageReceived> {

    private val gson = JsonTypeAdapters.GSON

    /**
     * Subscribes for received socket messages only.
     */
    override fun start() = client.subscribe<WebSocketAction.MessageReceived>(this)

    override fun stop() {
        // Removes the entry built from the message action's class and this instance.
        client.middlewares.items.remove(TypedMiddleware(WebSocketAction.MessageReceived::class.java, this))
    }

    override fun handle(action: WebSocketAction.MessageReceived, state: ApplicationState): Boolean {
        // Only MdtMessage.Message carries a name and payload; any other kind is ignored.
        val message = action.message as? MdtMessage.Message ?: return false
        val payload = message.payload
        // For example, "queue.update" parses the payload as a QueueStatus. "queue.left" ignores
        // the payload, and an unknown name yields null. A malformed payload makes fromJson throw
        // out of handle.
        val queueAction = when (message.name) {
            "queue.enter" -> QueueAction.Enter(gson.fromJson(payload, QueueStatus::class.java))
            "queue.update" -> QueueAction.Update(gson.fromJson(payload, QueueStatus::class.java))
            "queue.leaving" -> QueueAction.Leaving(gson.fromJson(payload, LeavingStatus::class.java))
            "queue.left" -> QueueAction.Left(LeftStatus())
            else -> null
        }
        // Nothing is dispatched for names this when does not list.
        queueAction?.let(ActionDispatcher::dispatch)
        // Returns false, even after dispatching a queue action.
        return false
    }
}
