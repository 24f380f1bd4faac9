/*
 * toProperties turns mapOf("n" to 3, "x" to null) into n mapped to "3" and x still mapped to null.
 */
package unnamed

import android.location.Location

object MapUtils {
    /** Analytics properties: each value as its text, null staying null. */
    @JvmStatic
    fun toProperties(map: Map<String, Any?>): Map<String, Any?> = map.mapValues { it.value?.toString() }

    /** "latitude, longitude" for the log. */
    fun locationToString(location: Location): String = "${location.latitude}, ${location.longitude}"
}
