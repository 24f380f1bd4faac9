// Stands in for the Maps SDK's Polygon (play-services-maps), which wraps a shape drawn by Google Play services: the options it was drawn with, until removed.
package com.google.android.gms.maps.model

class Polygon internal constructor(private val options: PolygonOptions, private val onRemove: (Polygon) -> Unit) {
    val points: List<LatLng> get() = options.points

    fun remove() = onRemove(this)
}
