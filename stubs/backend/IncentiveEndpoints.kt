// Stands in for the backend's stimulations endpoint (DriverApiService.getStimulations): each driver's incentives, in memory.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.OffsetDateTime
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Keeps the incentives offered to each driver and the rides done in them, and answers each with
 * its state and feed section as they stand at [now].
 */
class IncentiveEndpoints(private val now: () -> OffsetDateTime = { OffsetDateTime.now() }) {

    /** An incentive running from [from] until [to]; with a [limit], it completes at that many rides. */
    class Offer(val id: String, val title: String, val from: OffsetDateTime, val to: OffsetDateTime,
                val reward: Double, val currency: String, val limit: Int? = null) {
        var rides = 0
        var completedAt: OffsetDateTime? = null
    }

    /** Offered incentives by driver. */
    val offers = mutableMapOf<String, MutableList<Offer>>()

    fun offer(driverId: String, offer: Offer) {
        offers.getOrPut(driverId) { mutableListOf() }.add(offer)
    }

    /** A ride [driverId] finished at [at] counts for each counted incentive running then. */
    fun ride(driverId: String, at: OffsetDateTime = now()) {
        offers[driverId].orEmpty()
            .filter { it.limit != null && it.completedAt == null && !at.isBefore(it.from) && at.isBefore(it.to) }
            .forEach {
                it.rides++
                if (it.rides >= it.limit!!) it.completedAt = at
            }
    }

    /** The answer for [driverId]'s request, or null when it is not the stimulations endpoint. */
    fun handle(driverId: String, request: RecordedRequest): MockResponse? {
        if ("${request.method} ${request.requestUrl!!.encodedPath}" != "GET /v6/driver/stimulations") return null
        val time = now()
        return DriverEndpoints.json(JsonArray().apply {
            offers[driverId].orEmpty().sortedBy { it.from }.forEach { add(toJson(it, time)) }
        })
    }

    private fun toJson(offer: Offer, time: OffsetDateTime) = JsonObject().apply {
        val state = when {
            offer.completedAt != null -> "COMPLETED"
            time.isBefore(offer.from) -> "SCHEDULED"
            !time.isBefore(offer.to) -> "EXPIRED"
            else -> "WORKING"
        }
        // Today's feed lists what runs today, the next days' what starts later; ended ones are history.
        val section = when {
            !time.isBefore(offer.to) -> "HISTORY"
            offer.from.toLocalDate().isAfter(time.toLocalDate()) -> "NEXT"
            else -> "TODAY"
        }
        add("item", JsonObject().apply {
            addProperty("id", offer.id)
            addProperty("title", offer.title)
            addProperty("description", "")
            addProperty("section", section)
            addProperty("active_from", offer.from.toString())
            addProperty("active_to", offer.to.toString())
            addProperty("completed_at", offer.completedAt?.toString())
            offer.limit?.let { limit ->
                add("counter", JsonObject().apply {
                    addProperty("current", offer.rides)
                    addProperty("limit", limit)
                })
            }
            add("reward", JsonObject().apply {
                addProperty("value", offer.reward)
                addProperty("currency_code", offer.currency)
            })
        })
        addProperty("state", state)
        addProperty("type", if (offer.limit == null) "SIMPLE" else "WITH_COUNTER")
    }
}
