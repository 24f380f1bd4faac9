/*
 * Mutable address and coordinate record; latLng reads and writes lat and lng as a Maps LatLng.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng

data class GIOLocation(
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var city: String? = null,
    var street: String? = null,
    var house: String? = null,
    var postal_code: String? = null,
    var metro: String? = null,
    private val source: GioLocationSource? = null,
    val came_from: GioLocationSource? = null,
    var line1: String? = null,
    var line2: String? = null,
    val direction: DirectionType? = null,
    val full_address: String? = null
) {

    /**
     * Falls back to the private source when came_from is null; both null gives null.
     */
    fun getSource(): GioLocationSource? = came_from ?: source

    /**
     * Each read builds a new LatLng, so changing the returned object does not update this
     * location.
     */
    var latLng: LatLng
        get() = LatLng(lat, lng)
        set(value) {
            lat = value.latitude
            lng = value.longitude
        }
}
