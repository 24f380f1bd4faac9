/*
 * Example: latitude 51.5 and longitude -0.1 give "51.5,-0.1".
 */
package unnamed

/**
 * A position as a query parameter: "latitude,longitude".
 */
data class GeoPosition(val latitude: Double, val longitude: Double) {
    override fun toString(): String = "$latitude,$longitude"
}
