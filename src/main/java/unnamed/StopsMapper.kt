/*
 * Formats each point with the route title formatter and the given country code.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R

/**
 * Lists a ride's intermediate stops in order, then its dropoff, as route rows.
 */
class StopsMapper(private val context: Context, private val formatter: RouteTitleFormatter) {

    fun toFeature(dropoff: GioLocation?, stops: List<GioLocation>?, countryCode: String?): List<RidePointModel> {
        val points = stops.orEmpty().map { RidePointModel(formatter.format(context, it, countryCode), R.drawable.ic_route_direction) }
        val last = dropoff?.let { RidePointModel(formatter.format(context, it, countryCode), R.drawable.dropoff_m, dividerVisible = false) }
        // Stops get the direction icon, and the dropoff gets its own icon with the divider off;
        // the dropoff row is appended only if present. For example, two stops and a dropoff give
        // three rows, while null stops and a null dropoff give an empty list.
        return points + listOfNotNull(last)
    }
}
