/*
 * Renders a location for logging: lat and lng always appear, then each of line1, line2, street and
 * house only when it is non-null.
 */
package unnamed

fun GioLocation.toLogString() =
    "{lat=$lat, lng=$lng, " +
            (line1?.let { "line1=$it, " }.orEmpty()) +
            (line2?.let { "line2=$it, " }.orEmpty()) +
            (street?.let { "street=$it, " }.orEmpty()) +
            (house?.let { "house=$it" }.orEmpty()) +
            "}"
