/*
 * Parses the stored JSON under the last_known_location key as a GeoPoint and converts it through
 * coordinates into a Location.
 */
package unnamed

import android.location.Location

/**
 * Provides the last known location from shared preferences.
 */
object LastKnownLocationLoader : () -> Location? {
    /**
     * Yields null when nothing is stored under the key.
     */
    override fun invoke(): Location?  =
        SharedPreferencesHolder.getPreferences()
            .getString("last_known_location", null)
            ?.let { JsonHolder.mapper.readFromJsonString(it, GeoPoint::class.java) }
            ?.let { gp ->
                Analytics.toCoordinates(gp).let { coordinates ->
                    Analytics.toLocation(coordinates)
                }
            }

}
