/*
 * Wraps the maps library's CameraUpdateFactory in static members; @JvmStatic and @JvmField let
 * Java callers reach them without going through the object.
 */
package unnamed

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object Preconditions2 {
    /** The default transition: none. */
    @JvmField
    val DEFAULT: Transition? = null

    /**
     * Width and height give the box in pixels, and padding is kept clear inside that box.
     */
    @JvmStatic
    fun boundsUpdate(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate =
        CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)

    @JvmStatic
    fun zoomTo(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
}
