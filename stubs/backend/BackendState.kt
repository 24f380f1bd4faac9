// Stands in for the app's backend data store: drivers, vehicles, cities, tokens and rides, in memory.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.UUID

/**
 * What the stand-in backend knows, kept in memory as JSON under the Gson names of the app's models.
 * Every access goes through [Backend]'s lock.
 */
class BackendState {

    val seed: JsonObject = JsonParser.parseString(SEED).asJsonObject
    /** Drivers by id, as the app's Driver model. */
    val drivers: MutableMap<String, JsonObject> = seed.getAsJsonObject("drivers").entrySet().associate { it.key to it.value.asJsonObject }.toMutableMap()
    val vehicles: JsonArray = seed.getAsJsonArray("vehicles")
    val cities: JsonObject = seed.getAsJsonObject("cities")
    val heatmap: JsonArray = seed.getAsJsonArray("demand_heatmap")
    /** The queue zones of each city, by city id. */
    val queueZones: JsonObject = seed.getAsJsonObject("queue_zones")
    /** Other drivers' cars on the road, as the app's Car model. */
    val cars: JsonArray = seed.getAsJsonArray("cars")
    /** Taxi passes the licensing office issued, by id, with their status. */
    val taxiPasses: JsonObject = seed.getAsJsonObject("taxi_passes")
    /** The taxi pass id each driver registered. */
    val driverTaxiPass = mutableMapOf<String, String>()
    val confirmedNotifications = mutableMapOf<String, MutableSet<String>>()
    /** Rides by id, as the app's Ride model, with the driver they were offered to. */
    val rides = mutableMapOf<String, JsonObject>()
    val rideDriver = mutableMapOf<String, String>()
    /** Rides booked ahead (the app's Preorder model, by rideId) and the driver who reserved each. */
    val preorders: JsonArray = seed.getAsJsonArray("preorders")
    val preorderReservations = mutableMapOf<String, String>()
    /** The last payload of each socket message name a driver sent (queue settings, locations...). */
    val received = mutableMapOf<String, MutableMap<String, JsonObject?>>()
    /** The queue status (QueueStatus JSON) of each driver in a queue zone's queue. */
    val queues = mutableMapOf<String, JsonObject>()
    /** The demand pressure around each driver (DriverApiService.pressure), by driver id; none for a driver not in it. */
    val pressure = mutableMapOf<String, Int>()

    private class Session(val driverId: String, val expiresAt: Instant)
    private val accessTokens = mutableMapOf<String, Session>()
    private val refreshTokens = mutableMapOf<String, String>()
    /** Tokens of pairs issued at phone identification, refused until the PIN sent is verified. */
    val unverified = mutableSetOf<String>()

    /** Issues a token pair for [driverId] as the app's UserToken model. */
    fun issueToken(driverId: String, lifetimeSeconds: Long = 3600): JsonObject {
        require(driverId in drivers) { "No driver $driverId" }
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Session(driverId, Instant.now().plusSeconds(lifetimeSeconds))
        refreshTokens[refresh] = driverId
        return JsonObject().apply {
            addProperty("token", access)
            addProperty("refresh_token", refresh)
            addProperty("expires_in", lifetimeSeconds)
        }
    }

    /** The driver an unexpired access token was issued to, or null. */
    fun driverOf(accessToken: String?): String? =
        accessTokens[accessToken]?.takeIf { it.expiresAt.isAfter(Instant.now()) && accessToken !in unverified }?.driverId

    /** Swaps a refresh token for a new pair; the old pair stops working. Null for an unknown token. */
    fun refresh(refreshToken: String?): JsonObject? {
        if (refreshToken in unverified) return null
        val driverId = refreshTokens.remove(refreshToken) ?: return null
        accessTokens.values.removeAll { it.driverId == driverId }
        return issueToken(driverId)
    }

    companion object {
        private val SEED = """
        {
          "drivers": {
            "d1": {"id": "d1", "number": "1001", "first_name": "Ann", "last_name": "Lee", "phone": "+447400123456",
                   "rating": 4.9, "acceptance": 0.93, "vehicle": {"id": "v1", "model": "Toyota Prius", "license_plate": "LB12 ABC"},
                   "services": [{"id": "standard", "name": "Standard", "enabled": true},
                                {"id": "business", "name": "Business", "enabled": false}],
                   "city_id": "london", "country_code": "GB", "demand_heatmap_available": true,
                   "mandatory_dropoff": false, "taxi_pass_required": true}
          },
          "vehicles": [{"id": "v1", "model": "Toyota Prius", "license_plate": "LB12 ABC"},
                       {"id": "v2", "model": "Skoda Octavia", "license_plate": "LC34 DEF"}],
          "cities": {
            "london": {"id": "london", "center": {"latitude": 51.5074, "longitude": -0.1278}, "country_code": "GB"},
            "paris": {"id": "paris", "center": {"latitude": 48.8566, "longitude": 2.3522}, "country_code": "FR"}
          },
          "demand_heatmap": [
            {"color": "#ff000080", "vertices": [{"latitude": 51.50, "longitude": -0.14}, {"latitude": 51.52, "longitude": -0.14},
                                               {"latitude": 51.52, "longitude": -0.11}]}
          ],
          "cars": [{"position": {"latitude": 51.509, "longitude": -0.125}}, {"position": {"latitude": 51.501, "longitude": -0.141}},
                   {"position": {"latitude": 48.857, "longitude": 2.351}}],
          "taxi_passes": {"TP-100": "valid", "TP-200": "expired"},
          "preorders": [{"rideId": "p1"}, {"rideId": "p2"}],
          "queue_zones": {"london": [
            {"id": "lhr", "name": "Heathrow", "queues": ["Standard", "Business"], "coordinates": [{"latitude": 51.46, "longitude": -0.49},
             {"latitude": 51.48, "longitude": -0.49}, {"latitude": 51.48, "longitude": -0.43}, {"latitude": 51.46, "longitude": -0.43}]},
            {"id": "kgx", "name": "King's Cross", "queues": ["Standard"], "coordinates": [{"latitude": 51.530, "longitude": -0.126},
             {"latitude": 51.533, "longitude": -0.126}, {"latitude": 51.533, "longitude": -0.122}]}]}
        }
        """
    }
}
