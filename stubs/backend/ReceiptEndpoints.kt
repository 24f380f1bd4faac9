// Stands in for the backend's ride purchases (ReceiptsApi): extra charge kinds, receipts with their photos, deleting one.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Answers `v6/orders/{id}/extracharge_types`, `v6/orders/{id}/extracharges` (GET, multipart POST
 * with type, price and receipt photo, DELETE `/{extrachargeId}`) for the driver's rides, and
 * serves the photos at `v6/receipts/{extrachargeId}`. Parking is taken on every ride, errands on
 * rides with the assistant option.
 */
class ReceiptEndpoints(private val state: BackendState) {

    /** Each ride's receipts (Extracharge JSON), in the order added. */
    val receipts = mutableMapOf<String, MutableList<JsonObject>>()
    private val photos = mutableMapOf<String, ByteArray>()

    fun handle(driverId: String, request: RecordedRequest): MockResponse? {
        val url = request.requestUrl!!
        val segments = url.encodedPath.removePrefix("/").split("/")
        if (request.method == "GET" && segments.size == 3 && segments.take(2) == listOf("v6", "receipts")) {
            val photo = photos[segments[2]] ?: return DriverEndpoints.error(404, "receipt_not_found", null)
            return MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(photo))
        }
        if (segments.size < 4 || segments.take(2) != listOf("v6", "orders")) return null
        val rideId = segments[2]
        val kind = segments[3]
        if (kind != "extracharge_types" && kind != "extracharges") return null
        val ride = state.rides[rideId]?.takeIf { state.rideDriver[rideId] == driverId }
            ?: return DriverEndpoints.error(404, "order_not_found", "No order $rideId")
        val list = receipts.getOrPut(rideId) { mutableListOf() }
        return when {
            kind == "extracharge_types" && request.method == "GET" -> DriverEndpoints.json(JsonArray().apply {
                add(JsonObject().apply { addProperty("type", "parking") })
                if (ride.getAsJsonArray("options")?.any { it.asString == "assistant" } == true) {
                    add(JsonObject().apply { addProperty("type", "errand") })
                }
            })
            kind == "extracharges" && request.method == "GET" && segments.size == 4 ->
                DriverEndpoints.json(JsonArray().apply { list.forEach(::add) })
            kind == "extracharges" && request.method == "POST" && segments.size == 4 -> add(request, url.resolve("/v6/receipts/")!!.toString(), list)
            kind == "extracharges" && request.method == "DELETE" && segments.size == 5 ->
                if (list.removeIf { it.get("id").asString == segments[4] }) DriverEndpoints.noContent()
                else DriverEndpoints.error(404, "extracharge_not_found", "No extra charge ${segments[4]}")
            else -> null
        }
    }

    private fun add(request: RecordedRequest, photoBase: String, list: MutableList<JsonObject>): MockResponse {
        val parts = ExtraChargeEndpoints.formParts(request)?.mapValues { it.value.bytes }
            ?: return DriverEndpoints.error(422, "invalid_body", "Expected multipart form data")
        val type = parts["type"]?.decodeToString() ?: return DriverEndpoints.error(422, "invalid_body", "Missing type")
        val price = parts["price"]?.decodeToString()?.toDoubleOrNull()?.takeIf { it > 0 }
            ?: return DriverEndpoints.error(422, "invalid_price", "The price must be above zero")
        val photo = parts["receipt"]?.takeIf { it.isNotEmpty() } ?: return DriverEndpoints.error(422, "invalid_body", "Missing receipt photo")
        val id = UUID.randomUUID().toString()
        photos[id] = photo
        val receipt = JsonObject().apply {
            addProperty("id", id)
            addProperty("type", type)
            addProperty("price", price)
            addProperty("receipt_url", photoBase + id)
        }
        list += receipt
        return DriverEndpoints.json(receipt)
    }
}
