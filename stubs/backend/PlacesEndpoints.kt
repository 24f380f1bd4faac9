// Stands in for the address search service on the AUTOCOMPLETE host: autocomplete, place details and geocode.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Keeps the places it knows, in memory; autocomplete lists the references of those whose lines
 * hold every word of the query, and the details of a reference give its site. Each search
 * session remembers the queries typed in it until a place of it is opened. Nearby lists the places
 * of a type (airport, railway_hub). Geocode gives the site of the known place nearest to a point,
 * within [GEOCODE_RADIUS] metres.
 */
class PlacesEndpoints {

    /** Places by id, each as the app's site (line1, line2, position, address). */
    val places = linkedMapOf<String, JsonObject>()
    /** The queries of each open search session. */
    val sessions = mutableMapOf<String, MutableList<String>>()
    private val types = mutableMapOf<String, String>()

    /** Adds a place at [latitude], [longitude] in [city], of [type] if given; its id is returned. */
    fun add(line1: String, line2: String, city: String, latitude: Double, longitude: Double, type: String? = null): String {
        val id = "p${places.size + 1}"
        places[id] = JsonObject().apply {
            addProperty("line1", line1)
            addProperty("line2", line2)
            add("position", JsonObject().apply { addProperty("latitude", latitude); addProperty("longitude", longitude) })
            add("address", JsonObject().apply { addProperty("city", city) })
        }
        type?.let { types[id] = it }
        return id
    }

    fun handle(request: RecordedRequest): MockResponse? {
        val url = request.requestUrl!!
        if (request.method != "GET") return null
        val session = url.queryParameter("session").orEmpty()
        val path = url.encodedPath
        return when {
            path == "/v1/autocomplete" -> {
                val query = url.queryParameter("query").orEmpty()
                sessions.getOrPut(session) { mutableListOf() } += query
                val words = query.lowercase().split(" ").filter { it.isNotBlank() }
                DriverEndpoints.json(JsonArray().apply {
                    places.filter { (_, site) ->
                        val text = "${site.get("line1").asString} ${site.get("line2").asString}".lowercase()
                        words.all { it in text }
                    }.forEach { (id, site) ->
                        add(JsonObject().apply {
                            addProperty("place_id", id)
                            add("line1", site.get("line1"))
                            add("line2", site.get("line2"))
                        })
                    }
                })
            }
            path == "/v1/nearby" -> DriverEndpoints.json(JsonObject().apply {
                add("sites", JsonArray().apply {
                    places.filterKeys { types[it] == url.queryParameter("type") }.forEach { (id, site) ->
                        add(JsonObject().apply {
                            addProperty("id", id)
                            add("line1", site.get("line1"))
                            add("line2", site.get("line2"))
                        })
                    }
                })
            })
            path == "/v1/geocode" -> {
                val lat = url.queryParameter("lat")!!.toDouble()
                val lng = url.queryParameter("lng")!!.toDouble()
                val nearest = places.values.minByOrNull { metres(it, lat, lng) }?.takeIf { metres(it, lat, lng) <= GEOCODE_RADIUS }
                    ?: return DriverEndpoints.error(404, "address_not_found", "No address at $lat, $lng")
                DriverEndpoints.json(nearest)
            }
            path.startsWith("/v1/places/") -> {
                val site = places[path.removePrefix("/v1/places/")]
                    ?: return DriverEndpoints.error(404, "place_not_found", "No place ${path.removePrefix("/v1/places/")}")
                sessions.remove(session)
                DriverEndpoints.json(site)
            }
            else -> null
        }
    }

    /** Metres from [site]'s position to the point (equirectangular, enough at city scale). */
    private fun metres(site: JsonObject, lat: Double, lng: Double): Double {
        val position = site.getAsJsonObject("position")
        val siteLat = position.get("latitude").asDouble
        val x = Math.toRadians(position.get("longitude").asDouble - lng) * cos(Math.toRadians((siteLat + lat) / 2))
        val y = Math.toRadians(siteLat - lat)
        return 6_371_000 * sqrt(x * x + y * y)
    }

    companion object {
        const val GEOCODE_RADIUS = 200.0
    }
}
