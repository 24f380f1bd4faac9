// Stands in for the backend's driver HTTP endpoints (DriverApi, DriverApiService's pressure) and token refresh (RefreshService).
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.math.cos
import kotlin.math.hypot
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Answers the app's driver endpoints from [state]; bodies and replies use the Gson names of the
 * app's request and response models. [onRideChanged] hears of a ride the driver changed over HTTP.
 */
class DriverEndpoints(private val state: BackendState, private val onRideChanged: (String) -> Unit) {

    /** Token refresh, the one endpoint that takes no access token. */
    fun refresh(request: RecordedRequest): MockResponse {
        val body = request.json()?.asJsonObject
        val token = state.refresh(body?.get("refresh_token")?.asString)
            ?: return error(401, "invalid_refresh_token", "Refresh token is unknown or used")
        return json(token)
    }

    /** The answer for [driverId]'s request, or null when no endpoint has that method and path. */
    fun handle(driverId: String, request: RecordedRequest): MockResponse? {
        val url = request.requestUrl!!
        val path = url.encodedPath.removePrefix("/")
        val driver = state.drivers.getValue(driverId)
        val segments = path.split("/")
        return when ("${request.method} ${segments.take(2).joinToString("/")}") {
            "GET v6/driver" -> when (path) {
                "v6/driver" -> json(JsonObject().apply { add("driver", driver) })
                "v6/driver/pressure" -> json(JsonObject().apply { addProperty("pressure", state.pressure[driverId]) })
                "v6/driver/taxi_pass/status" -> {
                    val passId = state.driverTaxiPass[driverId] ?: return error(404, "taxi_pass_missing", "No taxi pass registered")
                    json(JsonObject().apply {
                        add("taxi_pass_status", JsonObject().apply { add("status", state.taxiPasses.get(passId)) })
                    })
                }
                else -> null
            }
            "PATCH v6/driver" -> when {
                path == "v6/driver" -> {
                    val vehicleId = request.json()?.at("driver", "vehicle", "id")?.asString
                    val vehicle = state.vehicles.firstOrNull { it.asJsonObject.get("id").asString == vehicleId }
                        ?: return error(422, "vehicle_not_found", "No vehicle $vehicleId")
                    driver.add("vehicle", vehicle.deepCopy())
                    noContent()
                }
                segments.size == 4 && segments[2] == "services" -> {
                    val service = driver.getAsJsonArray("services").map { it.asJsonObject }
                        .firstOrNull { it.get("id").asString == segments[3] }
                        ?: return error(404, "service_not_found", "No service ${segments[3]}")
                    service.add("enabled", request.json()?.at("service", "enabled") ?: return error(422, "invalid_body", null))
                    noContent()
                }
                else -> null
            }
            "PUT v6/driver" -> if (path != "v6/driver/taxi_pass") null else {
                val passId = request.json()?.at("taxi_pass", "id")?.asString
                if (passId == null || !state.taxiPasses.has(passId)) return error(422, "taxi_pass_not_found", "No taxi pass $passId")
                state.driverTaxiPass[driverId] = passId
                noContent()
            }
            "GET v6/vehicles" -> if (path != "v6/vehicles/available") null else json(JsonObject().apply { add("vehicles", state.vehicles) })
            "GET v6/cities" -> json(JsonObject().apply { add("cities", state.cities) })
            "GET v6/queue_zones" -> json(state.queueZones.getAsJsonArray(driver.get("city_id").asString) ?: JsonArray())
            "GET v6/rivals" -> {
                val (lat, lng) = url.queryParameter("position")?.split(",")?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 }
                    ?: return error(422, "invalid_position", "position must be latitude,longitude")
                val near = state.cars.filter { car ->
                    val position = car.asJsonObject.getAsJsonObject("position")
                    distanceKm(lat, lng, position.get("latitude").asDouble, position.get("longitude").asDouble) <= RIVALS_RADIUS_KM
                }
                json(JsonObject().apply { add("cars", JsonArray().apply { near.forEach(::add) }) })
            }
            "GET driver/v1" -> if (path != "driver/v1/demand_heatmap") null else json(JsonObject().apply { add("demand_heatmap", state.heatmap) })
            "POST v6/notifications" -> if (path != "v6/notifications/confirm_delivery") null else {
                val id = request.json()?.at("notification_id")?.asString ?: return error(422, "invalid_body", null)
                state.confirmedNotifications.getOrPut(driverId) { mutableSetOf() } += id
                noContent()
            }
            "GET v6/preorders" -> {
                // A preorder another driver reserved is no longer offered.
                val open = state.preorders.map { it.asJsonObject }.filter { state.preorderReservations[it.get("rideId").asString] in setOf(null, driverId) }
                when (path) {
                    "v6/preorders" -> json(JsonObject().apply {
                        add("preorders", JsonArray().apply {
                            open.forEach { add(it.deepCopy().apply { addProperty("reserved", state.preorderReservations[get("rideId").asString] == driverId) }) }
                        })
                    })
                    "v6/preorders/count" -> json(JsonObject().apply { addProperty("count", open.count { it.get("rideId").asString !in state.preorderReservations }) })
                    else -> null
                }
            }
            "POST v6/preorders", "DELETE v6/preorders" -> if (segments.size != 4 || segments[3] != "reservation") null else {
                val rideId = segments[2]
                if (state.preorders.none { it.asJsonObject.get("rideId").asString == rideId }) return error(404, "preorder_not_found", "No preorder $rideId")
                val holder = state.preorderReservations[rideId]
                when {
                    holder != null && holder != driverId -> error(409, "preorder_taken", "Another driver reserved this preorder")
                    request.method == "POST" -> noContent().also { state.preorderReservations[rideId] = driverId }
                    holder == null -> error(404, "reservation_not_found", "The preorder is not reserved")
                    else -> noContent().also { state.preorderReservations.remove(rideId) }
                }
            }
            "PATCH v6/orders" -> if (segments.size != 4 || segments[3] != "dropoff") null else {
                val rideId = segments[2]
                val ride = state.rides[rideId]?.takeIf { state.rideDriver[rideId] == driverId }
                    ?: return error(404, "order_not_found", "No order $rideId")
                val position = request.json()?.at("position")?.asJsonObject ?: return error(422, "invalid_body", null)
                ride.add("dropoff", JsonObject().apply {
                    add("lat", position.get("latitude"))
                    add("lng", position.get("longitude"))
                })
                onRideChanged(rideId)
                noContent()
            }
            else -> null
        }
    }

    private fun RecordedRequest.json(): JsonElement? =
        runCatching { JsonParser.parseString(body.clone().readUtf8()) }.getOrNull()?.takeIf { it.isJsonObject }

    private fun JsonElement.at(vararg keys: String): JsonElement? =
        keys.fold(this as JsonElement?) { element, key -> (element as? JsonObject)?.get(key) }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double =
        hypot(lat2 - lat1, (lng2 - lng1) * cos(Math.toRadians((lat1 + lat2) / 2))) * KM_PER_DEGREE

    companion object {
        private const val RIVALS_RADIUS_KM = 5.0
        private const val KM_PER_DEGREE = 111.2

        fun json(body: JsonElement): MockResponse =
            MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

        fun noContent(): MockResponse = MockResponse().setResponseCode(204)

        /** An error reply in the shape the app's ApiErrorBody reads: {"error": name, "message": text}. */
        fun error(code: Int, name: String, message: String?): MockResponse = json(JsonObject().apply {
            addProperty("error", name)
            message?.let { addProperty("message", it) }
        }).setResponseCode(code)
    }
}
