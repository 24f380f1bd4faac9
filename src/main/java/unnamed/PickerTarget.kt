package unnamed

/**
 * What the map location picker points at.
 */
sealed class PickerTarget {
    data class LocationTarget(val cameraAnchor: GeoPoint) : PickerTarget()
}
