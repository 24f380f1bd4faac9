/*
 * Turns every outgoing ride event action into a persistent websocket message. The message is named
 * by the event's code and carries the ride id, the fields that belong to that event type and a
 * timestamp. Sending is left to the websocket layer through a dispatched action.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.websocket.MdtMessage
import com.ixratia.groundio.architecture.websocket.OutgoingRideEventAction
import com.ixratia.groundio.architecture.websocket.WebSocketAction
import java.time.Instant

/** Sends each outgoing ride event to the server as a persistent MDT message named by its event's code. */
class OutgoingRideEventSender : Middleware<OutgoingRideEventAction> {
    override fun handle(action: OutgoingRideEventAction, state: ApplicationState): Boolean {
        val payload = JsonObject().apply {
            addProperty("rideId", action.rideId)
            // Accept and Refuse add the offer id, Rate adds the rating, and every other event
            // carries only the ride id and the timestamp.
            when (action) {
                is OutgoingRideEventAction.Accept -> addProperty("offer_id", action.offerId)
                is OutgoingRideEventAction.Refuse -> addProperty("offer_id", action.offerId)
                is OutgoingRideEventAction.Rate -> addProperty("rating", action.rating)
                else -> Unit
            }
            // Instant.toString gives an ISO-8601 UTC time, such as 2000-01-01T00:00:00Z, taken
            // when the action is handled rather than when it was created.
            addProperty("ts", Instant.now().toString())
        }
        ActionDispatcher.dispatch(WebSocketAction.SendMessage(MdtMessage.Message(name = action.rideEvent.code, payload = payload, persistent = true)))
        return false
    }
}
