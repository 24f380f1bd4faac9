// Stands in for the Maps SDK's Marker (play-services-maps), which wraps a marker drawn by Google Play services: the options it was drawn with, until removed.
package com.google.android.gms.maps.model

class Marker internal constructor(private val options: MarkerOptions, private val onRemove: (Marker) -> Unit) {
    val position: LatLng get() = options.position

    fun remove() = onRemove(this)
}
