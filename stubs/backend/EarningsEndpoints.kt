// Stands in for the backend's earnings endpoint (DriverApiService.getEarnings): each driver's paid journeys, in memory.
package stubs

import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Keeps the journeys each driver was paid for and totals them for today and for the week so far
 * (weeks start on Monday).
 */
class EarningsEndpoints(private val today: () -> LocalDate = { LocalDate.now() }) {

    class Journey(val date: LocalDate, val total: Double, val currency: String)

    /** Paid journeys by driver. */
    val journeys = mutableMapOf<String, MutableList<Journey>>()

    fun pay(driverId: String, journey: Journey) {
        journeys.getOrPut(driverId) { mutableListOf() }.add(journey)
    }

    /** The answer for [driverId]'s request, or null when it is not an earnings endpoint. */
    fun handle(driverId: String, request: RecordedRequest): MockResponse? {
        if ("${request.method} ${request.requestUrl!!.encodedPath}" != "GET /v6/driver/earnings") return null
        val paid = journeys[driverId].orEmpty()
        val day = today()
        val weekStart = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        return DriverEndpoints.json(JsonObject().apply {
            addProperty("day_total", paid.filter { it.date == day }.sumOf { it.total })
            addProperty("week_total", paid.filter { !it.date.isBefore(weekStart) && !it.date.isAfter(day) }.sumOf { it.total })
            addProperty("currency_code", paid.firstOrNull()?.currency ?: "GBP")
        })
    }
}
