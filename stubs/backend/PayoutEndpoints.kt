// Stands in for the backend's payout method endpoints (AssistantService): the driver's cards and bank account.
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** Keeps each driver's payout methods ({"id", "type", "attributes"}) in memory. */
class PayoutEndpoints {

    /** Payout methods by driver id. */
    val methods = mutableMapOf<String, MutableList<JsonObject>>()

    /** Adds a payout method of [type] with [attributes] for [driverId]; returns its id. */
    fun add(driverId: String, type: String, attributes: JsonObject): String = synchronized(methods) {
        val id = UUID.randomUUID().toString()
        methods.getOrPut(driverId) { mutableListOf() }.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("type", type)
            add("attributes", attributes)
        })
        id
    }

    /** The answer for [driverId]'s request, or null when it is not a payout endpoint. */
    fun handle(driverId: String, request: RecordedRequest): MockResponse? = synchronized(methods) {
        val path = request.requestUrl!!.encodedPath
        if (!path.startsWith(PATH)) return null
        val own = methods.getOrPut(driverId) { mutableListOf() }
        val parts = path.removePrefix(PATH).trim('/').split('/').filter { it.isNotEmpty() }
        val method = parts.firstOrNull()?.let { id -> own.firstOrNull { it.get("id").asString == id } }
        when {
            request.method == "GET" && parts.isEmpty() -> DriverEndpoints.json(com.google.gson.JsonArray().apply { own.forEach(::add) })
            parts.isEmpty() -> null
            method == null -> DriverEndpoints.error(404, "payout_method_not_found", "No payout method ${parts[0]}")
            request.method == "DELETE" && parts.size == 1 -> {
                own.remove(method)
                DriverEndpoints.noContent()
            }
            request.method == "PUT" && parts.getOrNull(1) == "bank_account_gb" -> {
                if (method.get("type").asString != "bank_account_gb") {
                    return DriverEndpoints.error(422, "not_a_bank_account", "Payout method ${parts[0]} is not a bank account")
                }
                val body = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject
                val sortCode = body.get("sort_code")?.asString.orEmpty()
                val accountNumber = body.get("account_number")?.asString.orEmpty()
                if (sortCode.length != 6 || accountNumber.length !in 7..8) {
                    return DriverEndpoints.error(422, "invalid_bank_account", "Invalid sort code or account number")
                }
                method.add("attributes", JsonObject().apply {
                    addProperty("sort_code", sortCode)
                    addProperty("account_number", accountNumber)
                })
                DriverEndpoints.json(method)
            }
            else -> null
        }
    }

    companion object {
        private const val PATH = "/v6/driver/payout_methods"
    }
}
