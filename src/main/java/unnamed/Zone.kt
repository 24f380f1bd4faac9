package unnamed

/**
 * A queue zone as the MDT API lists it.
 */
data class Zone(val id: String, val name: String, val coordinates: List<GeoPoint>? = null)
