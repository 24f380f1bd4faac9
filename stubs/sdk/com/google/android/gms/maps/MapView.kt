// Stands in for the Maps SDK's MapView (play-services-maps), which needs Google Play services: a plain background holding one map.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = GoogleMap(this)

    init {
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF))
    }

    /** Where the real view starts and stops drawing tiles; the stand-in's background needs neither. */
    fun onStart() = Unit

    fun onStop() = Unit

    /**
     * Ignores the saved state, from which the real view restores its map.
     */
    fun onCreate(savedInstanceState: Bundle?) = Unit

    fun onPause() = Unit

    /** Hands the map over on the main thread, as the real view does once the map has loaded. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
