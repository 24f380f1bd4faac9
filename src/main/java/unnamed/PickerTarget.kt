package unnamed

/**
 * What the map location picker points at; picked, it is a dropoff entry like the search's.
 */
sealed class PickerTarget : Autocomplete() {
    /** The pin's point and the site found there (by default the bare point). */
    data class LocationTarget(
        val cameraAnchor: GeoPoint,
        val site: Autocomplete.Site = Autocomplete.Site(position = cameraAnchor)
    ) : PickerTarget()
}
