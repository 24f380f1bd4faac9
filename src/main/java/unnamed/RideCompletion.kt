/*
 * Records a finished ride with its completion time and an optional currency, and overrides
 * toString to produce a compact log line.
 */
package unnamed

import java.time.Instant
import java.util.Currency

data class RideCompletion(
        val ride: Ride,
        val completedAt: Instant,

        /**
         * Optional currency; left out of [toString] when null.
         */
        val currency: Currency?
) {
    /**
     * Currency and ride number are each added, with their trailing comma, only when non-null. With
     * both null, the text goes from price straight to utc_offset and then completedAt, and pickup
     * uses toLogString.
     */
    override fun toString(): String {
        val currency = currency?.let { "currency=$it, " } ?: ""
        val number = ride.number?.let { "number=$it, " } ?: ""
        return "{rideId=${ride.rideId}, " +
                "pickup=${ride.pickup.toLogString()}, " +
                "price=${ride.price}, " +
                currency +
                "utc_offset=${ride.utc_offset}, " +
                number +
                "completedAt=$completedAt" +
                "}"
    }
}
