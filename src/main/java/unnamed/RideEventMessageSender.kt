/*
 * Sends a persistent web-socket message for a ride status change, named by the code of the
 * matching RideEvent and carrying the ride id and the timestamp.
 */
package unnamed

import com.ixratia.groundio.architecture.websocket.MdtMessage
import com.ixratia.groundio.architecture.websocket.WebSocketAction
import java.time.Instant

object RideEventMessageSender: Function3<String,RideStatus,Instant,Unit>
{
  override fun invoke(rideId: String, rideEvent: RideStatus, timestamp: Instant)
  {
    // Throws if no RideEvent has this status as its driverAction.
    val type = RideEvent.values().first { it.driverAction == rideEvent }.code
    val message = MdtMessage.Message(
      name = type,
      payload = JsonObject().apply {
        addProperty("rideId", rideId)
        addProperty("ts", timestamp.toString())
      },
      persistent = true
    )
    ActionDispatcher.dispatch(WebSocketAction.SendMessage(message))
  }
}
