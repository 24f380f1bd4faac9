// Stands in for the app's backend: one loopback server for its HTTP API and its MDT WebSocket.
package stubs

import com.google.gson.JsonObject
import java.net.InetAddress
import java.net.Proxy
import java.time.Instant
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy

/**
 * The backend stand-in. Requests need a bearer token it issued, except the token refresh and the
 * phone sign-in; the MDT socket is the upgrade at /mdt. The app finds it through [hostConfig].
 */
class Backend {

    val state = BackendState()
    private val server = MockWebServer()
    private val sockets = mutableMapOf<String, MdtSocket>()
    private val driverEndpoints = DriverEndpoints(state) { rideId -> socketOf(state.rideDriver.getValue(rideId)).rideChanged(rideId) }
    val extraCharges = ExtraChargeEndpoints(state)
    val receipts = ReceiptEndpoints(state)
    val partners = PartnerEndpoints()
    val earnings = EarningsEndpoints()
    val payouts = PayoutEndpoints()
    val incentives = IncentiveEndpoints()
    val uploads = PresignedUploads(UUID.randomUUID().toString())
    val auth = AuthEndpoints(state)
    val places = PlacesEndpoints()

    /** While false, each connection is dropped at once, as a lost network drops it. */
    @Volatile
    var reachable = true

    /** Starts on the loopback address, on [port] or, when 0, on a free one. */
    fun start(port: Int = 0): Backend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (!reachable) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) else synchronized(state) { answer(request) }
        }
        server.start(InetAddress.getLoopbackAddress(), port)
        return this
    }

    fun shutdown() = server.shutdown()

    /** The app's host config (HostConfig JSON) with every host pointing at this server. */
    fun hostConfig(): String {
        val http = server.url("/").toString()
        val hosts = JsonObject().apply {
            addProperty("API", http)
            addProperty("CDN", http)
            addProperty("AUTOCOMPLETE", http)
            addProperty("MDT", http.replaceFirst("http", "ws") + "mdt")
        }
        return JsonObject().apply {
            addProperty("priority", 0)
            addProperty("source", "push")
            add("conditions", com.google.gson.JsonArray())
            add("hosts", hosts)
            add("occurrences_hosts", JsonObject().apply {
                listOf("RECEIPTS", "API", "CDN", "WEB").forEach { addProperty(it, http) }
            })
        }.toString()
    }

    /** The HTTP proxy setting that takes the app's presigned uploads, whose URLs name no port, to this server. */
    fun proxy(): Proxy = server.toProxyAddress()

    /** The token pair (UserToken JSON) a sign-in of [driverId] gets. */
    fun issueToken(driverId: String, lifetimeSeconds: Long = 3600): JsonObject =
        synchronized(state) { state.issueToken(driverId, lifetimeSeconds) }

    /** Offers [ride] (Ride JSON) to [driverId] over the MDT socket. */
    fun offerRide(driverId: String, ride: JsonObject) = synchronized(state) { socketOf(driverId).offer(ride) }

    /** Queues [driverId] in zone [zoneId] of its city (all the zone's queues on), or, with [leavingAt], has it leave then; a null zone takes it out. */
    fun queue(driverId: String, zoneId: String?, leavingAt: Instant? = null) = synchronized(state) {
        val city = state.drivers.getValue(driverId).get("city_id").asString
        socketOf(driverId).queue(state.queueZones.getAsJsonArray(city)?.map { it.asJsonObject }?.firstOrNull { it.get("id").asString == zoneId }, leavingAt)
    }

    private fun socketOf(driverId: String) = sockets.getOrPut(driverId) { MdtSocket(state, driverId, state) }

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath
        if (request.method == "POST" && path == "/v6/auth/refresh") return driverEndpoints.refresh(request)
        uploads.handle(request)?.let { return it }
        auth.handle(request)?.let { return it }
        val driverId = state.driverOf(request.getHeader("Authorization")?.removePrefix("Bearer "))
            ?: return DriverEndpoints.error(401, "unauthorized", "Missing, unknown or expired token")
        if (path == "/mdt" && request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            return MockResponse().withWebSocketUpgrade(socketOf(driverId).listener())
        }
        return driverEndpoints.handle(driverId, request) ?: extraCharges.handle(driverId, request)
            ?: partners.handle(driverId, request)
            ?: earnings.handle(driverId, request)
            ?: payouts.handle(driverId, request)
            ?: incentives.handle(driverId, request)
            ?: receipts.handle(driverId, request)
            ?: places.handle(request)
            ?: DriverEndpoints.error(404, "not_found", "No endpoint ${request.method} $path")
    }
}

/** Runs the stand-in by itself: `[port]`; prints the host config and a token for the seeded driver. */
fun main(args: Array<String>) {
    val backend = Backend().start(args.firstOrNull()?.toInt() ?: 0)
    println("Backend stand-in running. Host config: ${backend.hostConfig()}")
    println("Token for driver d1: ${backend.issueToken("d1")}")
    Thread.currentThread().join()
}
