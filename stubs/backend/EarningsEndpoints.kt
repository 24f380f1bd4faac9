// Stands in for the backend's earnings endpoints (DriverApiService.getEarnings, loadWeek): each driver's paid journeys, in memory.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Keeps the journeys each driver was paid for and totals them for today and for the week so far
 * (weeks start on Monday).
 */
class EarningsEndpoints(private val today: () -> LocalDate = { LocalDate.now() }) {

    class Journey(val date: LocalDate, val total: Double, val currency: String, val number: String = "", val time: LocalTime = LocalTime.NOON,
                  val distance: String = "", val duration: String = "")

    /** Paid journeys by driver. */
    val journeys = mutableMapOf<String, MutableList<Journey>>()

    fun pay(driverId: String, journey: Journey) {
        journeys.getOrPut(driverId) { mutableListOf() }.add(journey)
    }

    /** The answer for [driverId]'s request, or null when it is not an earnings endpoint. */
    fun handle(driverId: String, request: RecordedRequest): MockResponse? {
        val paid = journeys[driverId].orEmpty()
        val day = today()
        val weekStart = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        if ("${request.method} ${request.requestUrl!!.encodedPath}" == "GET /v6/driver/earnings/week") {
            val weekIndex = request.requestUrl!!.queryParameter("week")!!.toInt()
            return DriverEndpoints.json(JsonObject().apply {
                addProperty("week_index", weekIndex)
                add("earnings", JsonObject().apply { add("days", week(paid, weekStart.plusWeeks(weekIndex.toLong()))) })
            })
        }
        if ("${request.method} ${request.requestUrl!!.encodedPath}" != "GET /v6/driver/earnings") return null
        return DriverEndpoints.json(JsonObject().apply {
            addProperty("day_total", paid.filter { it.date == day }.sumOf { it.total })
            addProperty("week_total", paid.filter { !it.date.isBefore(weekStart) && !it.date.isAfter(day) }.sumOf { it.total })
            addProperty("currency_code", paid.firstOrNull()?.currency ?: "GBP")
        })
    }

    /** The seven days from [monday], each with its journeys (by time of day) and their total. */
    private fun week(paid: List<Journey>, monday: LocalDate) = JsonArray().apply {
        for (date in (0L until 7L).map { monday.plusDays(it) }) {
            val rides = paid.filter { it.date == date }.sortedBy { it.time }
            add(JsonObject().apply {
                addProperty("date", date.toString())
                addProperty("total", rides.sumOf { it.total })
                addProperty("online_sec", 0)
                add("total_breakdown", JsonArray())
                add("breakdown", JsonArray())
                add("rides", JsonArray().apply {
                    rides.forEach { ride ->
                        add(JsonObject().apply {
                            addProperty("id", ride.number)
                            addProperty("number", ride.number)
                            addProperty("status", "done")
                            addProperty("completed_at", date.atTime(ride.time).atOffset(ZoneOffset.UTC).toString())
                            addProperty("utc_offset", 0)
                            addProperty("distance", ride.distance)
                            addProperty("duration", ride.duration)
                            addProperty("total", ride.total)
                            addProperty("currency_code", ride.currency)
                            add("breakdown", JsonArray())
                        })
                    }
                })
            })
        }
    }
}
