package unnamed

/**
 * A queue zone on the map.
 */
data class QueueItem(val id: String, val coordinates: List<GeoPoint>? = null)
