// Stands in for the backend's partner endpoints (DriverApiService): partner search and transfer requests.
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Finds partners (the app's UserContact model) by email or phone and keeps each driver's request to
 * move to one, in memory.
 */
class PartnerEndpoints {

    /** Partners by id, as the app's UserContact model. */
    val partners: Map<String, JsonObject> = JsonParser.parseString(PARTNERS).asJsonObject.entrySet()
        .associate { it.key to it.value.asJsonObject }
    /** The partner each driver asked to move to. */
    val transferRequests = mutableMapOf<String, String>()

    /** The answer for [driverId]'s request, or null when it is not a partner endpoint. */
    fun handle(driverId: String, request: RecordedRequest): MockResponse? {
        val url = request.requestUrl!!
        return when ("${request.method} ${url.encodedPath}") {
            "GET /v6/partners/search" -> {
                val query = url.queryParameter("query")?.trim().orEmpty()
                val digits = query.filter { it.isDigit() }
                for (partner in partners.values) {
                    val searchedBy = when {
                        partner.get("email").asString.equals(query, ignoreCase = true) -> "email"
                        digits.isNotEmpty() && partner.get("phone").asString.filter { it.isDigit() } == digits -> "phone"
                        else -> continue
                    }
                    return DriverEndpoints.json(JsonObject().apply {
                        add("partner", partner)
                        addProperty("searched_by", searchedBy)
                    })
                }
                DriverEndpoints.error(404, "partner_not_found", "No partner $query")
            }
            "POST /v6/driver/transfer_request" -> {
                val partnerId = runCatching {
                    JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject.get("new_partner_id").asString
                }.getOrNull()
                val partner = partners[partnerId] ?: return DriverEndpoints.error(404, "partner_not_found", "No partner $partnerId")
                if (partner.get("blocked").asBoolean) return DriverEndpoints.error(422, "partner_blocked", "Partner $partnerId is blocked")
                transferRequests[driverId] = partnerId!!
                DriverEndpoints.noContent()
            }
            "DELETE /v6/driver/transfer_request" ->
                if (transferRequests.remove(driverId) == null) {
                    DriverEndpoints.error(404, "transfer_request_not_found", "No transfer request")
                } else {
                    DriverEndpoints.noContent()
                }
            else -> null
        }
    }

    companion object {
        private const val PARTNERS = """
        {
          "p1": {"id": "p1", "name": "North Fleet", "email": "office@northfleet.example", "phone": "+447700900100", "blocked": false},
          "p2": {"id": "p2", "name": "Old Cabs", "email": "desk@oldcabs.example", "phone": "+447700900200", "blocked": true}
        }
        """
    }
}
