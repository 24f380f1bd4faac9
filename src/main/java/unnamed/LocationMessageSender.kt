/*
 * Turns each location into a "location" message carrying latitude, longitude and timestamp, and
 * dispatches a socket send action for it; persistent is false, so the message is sent unreliably.
 */
package unnamed

import android.location.Location
import com.ixratia.groundio.architecture.websocket.MdtMessage
import com.ixratia.groundio.architecture.websocket.WebSocketAction
import io.reactivex.rxjava3.functions.Consumer
import java.time.Instant

/** Sends each location the MDT service tracks over the MDT socket, without asking for an ack. */
object LocationMessageSender : Consumer<Location> {
    override fun accept(location: Location) {
        val payload = JsonObject().apply {
            addProperty("lat", location.latitude)
            addProperty("lon", location.longitude)
            // location.time is milliseconds since the epoch, and Instant.toString gives ISO-8601
            // UTC, so a time of 0 becomes 1970-01-01T00:00:00Z.
            addProperty("ts", Instant.ofEpochMilli(location.time).toString())
        }
        ActionDispatcher.dispatch(WebSocketAction.SendMessage(MdtMessage.Message(name = "location", payload = payload, persistent = false)))
    }
}
