// Stands in for the backend's MDT WebSocket: MdtMessage framing with acks, ride offers (ended once refused or expired), ride events and queue-zone messages.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.Date
import java.util.Timer
import kotlin.concurrent.schedule
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The MDT socket for one driver. Frames are JSON arrays as MdtMessage writes them: [1, id, name,
 * payload] for a message to ack, [0, id, name, payload] for one without, [2, id, ackId] for an ack.
 * Messages this side sends stay pending until the app acks them and go out again on its next
 * connection. Calls come in under [lock].
 */
class MdtSocket(private val state: BackendState, private val driverId: String, private val lock: Any) {

    private val open = mutableListOf<WebSocket>()
    private val pending = linkedMapOf<Int, String>()
    private var lastId = 0
    private val timer = Timer("mdt-offers", true)

    /** A listener for one upgraded connection of this driver. */
    fun listener(): WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(lock) {
            open += webSocket
            pending.values.forEach { webSocket.send(it) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(lock) { receive(webSocket, text) }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(lock) { open -= webSocket }
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = synchronized(lock) {
            open -= webSocket
        }
    }

    /** Offers [ride] (the app's Ride model, with its rideId) to the driver as a new ride. */
    fun offer(ride: JsonObject) {
        val rideId = ride.get("rideId").asString
        ride.addProperty("status", "new")
        state.rides[rideId] = ride
        state.rideDriver[rideId] = driverId
        send("ride.offer", ride)
        ride.get("due_time")?.let { timer.schedule(Date.from(Instant.parse(it.asString).plusMillis(1))) { synchronized(lock) { expire(rideId) } } }
    }

    /** Ends the offer of [rideId] once its due time has passed with no answer, as the dispatch server does. */
    private fun expire(rideId: String?) {
        val due = state.rides[rideId]?.get("due_time")?.asString ?: return
        if (Instant.now().isAfter(Instant.parse(due))) move(rideId, setOf("new"), "failed")
    }

    /** Tells the driver the ride's current state. */
    fun rideChanged(rideId: String) = send("ride.set", state.rides.getValue(rideId))

    /** Queues the driver in [zone] with each of its queues on, has it leave at [leavingAt] when given, or, with no zone, takes it out. */
    fun queue(zone: JsonObject?, leavingAt: Instant?) = when {
        zone == null -> state.queues.remove(driverId).let { send("queue.left", JsonObject()) }
        leavingAt != null -> send("queue.leaving", JsonObject().apply { addProperty("leaving_at", leavingAt.toString()) })
        else -> JsonObject().apply {
            addProperty("zone_id", zone.get("id").asString)
            addProperty("city_orders_enabled", true)
            add("queues", JsonArray().apply {
                zone.getAsJsonArray("queues").forEach { tag -> add(JsonObject().apply { add("tag", tag); addProperty("enabled", true) }) }
            })
        }.let { state.queues[driverId] = it; send("queue.enter", it) }
    }

    private fun send(name: String, payload: JsonObject) {
        val id = ++lastId
        val frame = JsonArray().apply {
            add(MESSAGE)
            add(id)
            add(name)
            add(payload.deepCopy().apply { addProperty("sts", Instant.now().toString()) })
        }.toString()
        pending[id] = frame
        open.forEach { it.send(frame) }
    }

    private fun receive(webSocket: WebSocket, text: String) {
        val frame = runCatching { JsonParser.parseString(text).asJsonArray }.getOrNull() ?: return
        when (frame.get(0).asInt) {
            ACK -> pending.remove(frame.get(2).asInt)
            MESSAGE, UNRELIABLE_MESSAGE -> {
                if (frame.get(0).asInt == MESSAGE) {
                    webSocket.send(JsonArray().apply { add(ACK); add(++lastId); add(frame.get(1)) }.toString())
                }
                val name = frame.get(2).asString
                val payload = if (frame.size() > 3 && frame.get(3).isJsonObject) frame.get(3).asJsonObject else null
                state.received.getOrPut(driverId) { mutableMapOf() }[name] = payload
                // The driver's queue settings replace its status while it is queued.
                if (name == "queue_action.change_settings" && payload != null && state.queues.containsKey(driverId)) {
                    state.queues[driverId] = payload
                    send("queue.update", payload)
                }
                // An accept after the offer's due time finds it ended.
                if (name == "ride.accept") expire(payload?.get("rideId")?.asString)
                TRANSITIONS[name]?.let { (from, to) -> move(payload?.get("rideId")?.asString, from, to) }
            }
        }
    }

    /** Moves a ride of this driver from one of [from] to [to]; an event out of order leaves it as it is. A refused or expired offer ends with ride.fail. */
    private fun move(rideId: String?, from: Set<String>, to: String) {
        val ride = state.rides[rideId]?.takeIf { state.rideDriver[rideId] == driverId } ?: return
        if (ride.get("status").asString !in from) return
        ride.addProperty("status", to)
        rideChanged(rideId!!)
        if (to == "refused" || to == "failed") send("ride.fail", JsonObject().apply { addProperty("rideId", rideId); addProperty("reason", to) })
    }

    companion object {
        private const val UNRELIABLE_MESSAGE = 0
        private const val MESSAGE = 1
        private const val ACK = 2

        /** Ride event names the app sends, with the statuses each may follow and the one it leads to. */
        private val TRANSITIONS = mapOf(
            "ride.accept" to (setOf("new") to "accepted"),
            "ride.refuse" to (setOf("new") to "refused"),
            "ride.arrive" to (setOf("accepted") to "arrived"),
            "ride.met" to (setOf("arrived") to "serving"),
            "ride.no_show" to (setOf("arrived") to "no_show"),
            "ride.done" to (setOf("serving") to "done"),
        )
    }
}
