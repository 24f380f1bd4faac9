// Stands in for the Maps SDK's CameraUpdateFactory (play-services-maps), whose updates need Google Play services.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

object CameraUpdateFactory {
    /** Centres the bounds at the largest zoom (256 px tiles) that shows them inside the padded view. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate {
        check(width > 2 * padding && height > 2 * padding) { "View size is too small after padding" }
        return CameraUpdate { old, _, _ ->
            val lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude + 360.0) % 360.0
            val latSpan = mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)
            val zoom = min(
                log2((width - 2 * padding) / 256.0 * 360.0 / lngSpan.takeIf { it > 0 }.let { it ?: 360.0 }),
                log2((height - 2 * padding) / 256.0 * 2 * PI / latSpan.takeIf { it > 0 }.let { it ?: (2 * PI) })
            )
            // Keeps the old tilt and bearing, where the Maps SDK's bounds update sets both to 0.
            CameraPosition(bounds.center, zoom.toFloat().coerceIn(2f, 21f), old.tilt, old.bearing)
        }
    }

    /** Centres [latLng] at [zoom], keeping tilt and bearing. */
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate =
        CameraUpdate { old, _, _ -> CameraPosition(latLng, zoom.coerceIn(2f, 21f), old.tilt, old.bearing) }

    /** Zooms in one level about the camera's target. */
    @JvmStatic
    fun zoomIn(): CameraUpdate = zoomBy(1f)

    /** Zooms out one level about the camera's target. */
    @JvmStatic
    fun zoomOut(): CameraUpdate = zoomBy(-1f)

    private fun zoomBy(amount: Float) =
        CameraUpdate { old, _, _ -> CameraPosition(old.target, (old.zoom + amount).coerceIn(2f, 21f), old.tilt, old.bearing) }

    private fun mercator(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))
}
