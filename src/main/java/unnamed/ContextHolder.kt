package unnamed

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/**
 * Wraps a Context so it can be passed as one value.
 */
internal class ContextHolder(
    val context: Context
) {
    /** The time the ride is picked up at (its ETA, else its due time) in the device's time zone. */
    fun formatEtaPickup(ride: Ride): String =
        (ride.eta ?: ride.due_time)?.let { DateFormat.getTimeFormat(context).format(Date.from(it)) }.orEmpty()
}
