/*
 * Maps an MDT socket message to a ride offer action. It matches the message name against RideEvent
 * codes and reads the JSON payload with the shared Gson. Only a Message with a payload can map;
 * anything else gives null.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.websocket.MdtMessage

/**
 * Turns a ride message the server sent over the MDT socket (named by its RideEvent code) into the
 * ride offer action it stands for; other messages give null.
 */
object RideMessageMapper {
    private val gson = JsonTypeAdapters.GSON

    fun toAction(message: MdtMessage): Action? {
        val payload = (message as? MdtMessage.Message)?.payload ?: return null
        // Every event needs a string rideId, even Offer and Set, which parse the whole payload
        // instead; without one the result is null.
        val rideId = payload.get("rideId")?.asString ?: return null
        // reason is read only when it is a JSON primitive, so a missing, null or object value
        // gives null.
        val reason = payload.get("reason")?.takeIf { it.isJsonPrimitive }?.asString
        // A name that matches no RideEvent code falls to else and gives null.
        return when (RideEvent.values().firstOrNull { it.code == message.name }) {
            RideEvent.Offer -> RideOfferAction.RideOfferReceived(gson.fromJson(payload, Ride::class.java))
            RideEvent.Set -> RideOfferAction.RideSetReceived(gson.fromJson(payload, Ride::class.java))
            RideEvent.Reject -> RideOfferAction.RideRejectReceived(rideId, gson.fromJson(payload.get("type"), RideRejectType::class.java))
            RideEvent.Cancel -> RideOfferAction.RideCancelReceived(rideId, reason)
            RideEvent.Fail -> RideOfferAction.RideFailReceived(rideId, reason)
            else -> null
        }
    }
}
