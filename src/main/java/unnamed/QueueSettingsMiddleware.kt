/*
 * Turns a queue-settings change action into a JSON message and dispatches it as a non-persistent
 * WebSocket send. handle builds a payload of zone_id, city_orders_enabled and a queues array of
 * tag/enabled objects, then passes it to the dispatch function; start and stop do nothing.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.websocket.MdtMessage
import com.ixratia.groundio.architecture.websocket.QueueOutgoingMessagesAction
import com.ixratia.groundio.architecture.websocket.WebSocketAction

internal class QueueSettingsMiddleware : Middleware<Action> {

    private val dispatch: Function1<Action, Unit>

    override fun start() {
        // nothing
    }

    override fun stop() {
        // nothing
    }

    /**
     * By default actions go to the application-wide store taken from GroundApp.
     */
    constructor(dispatch: Function1<Action, Unit> = StoreDispatchFunction(GroundApp.getInstance().store)) {
        this.dispatch = dispatch
    }

    override fun handle(action: Action, state: ApplicationState): Boolean {
        // The cast throws ClassCastException for any action other than ChangeSettings, so only
        // that action may be routed here.
        val settingsAction = action as QueueOutgoingMessagesAction.ChangeSettings
        val wsMessage = settingsAction.websocketQueueStatusMessage
        val message = JsonObject()
        message.addProperty("zone_id", wsMessage.zone_id)
        message.addProperty("city_orders_enabled", wsMessage.city_orders_enabled)
        val queues = JsonArray()
        for (element in wsMessage.queues) {
            val queue = JsonObject()
            queue.addProperty("tag", element.tag)
            queue.addProperty("enabled", element.enabled)
            queues.add(queue)
        }
        message.add("queues", queues)
        dispatch.invoke(
            WebSocketAction.SendMessage(
                MdtMessage.Message(name = "queue_action.change_settings", payload = message, persistent = false)
            )
        )

        // Returning true reports the action as handled.
        return true
    }
}
