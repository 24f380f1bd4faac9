/*
 * One completed ride in earnings: service, pickup, completion time with UTC offset, text distance
 * and duration, total in a currency, and breakdown items.
 */
package unnamed

import java.time.OffsetDateTime

data class EarningsRide(
    val id: String,
    val number: String,
    val service: RideServiceItem,
    val status: String,
    val pickup: GioLocation,
    val completed_at: OffsetDateTime,
    val utc_offset: Int,
    val distance: String,
    val duration: String,
    val total: Double,
    val currency_code: String,
    val breakdown: List<LineItem>,
)
