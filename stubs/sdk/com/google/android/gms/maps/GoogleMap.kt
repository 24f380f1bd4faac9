// Stands in for the Maps SDK's GoogleMap (play-services-maps): keeps the camera it is given and tells its listeners of each move.
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

class GoogleMap internal constructor(private val view: View) {
    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    private var moveListener: OnCameraMoveListener? = null
    private var moveStartedListener: OnCameraMoveStartedListener? = null
    private var idleListener: OnCameraIdleListener? = null
    val uiSettings = UiSettings()
    private var trafficEnabled = false
    private var myLocationEnabled = false

    /** The polygons on the map, oldest first. */
    val polygons = mutableListOf<Polygon>()

    fun addPolygon(options: PolygonOptions): Polygon = Polygon(options) { polygons.remove(it) }.also {
        polygons += it
        view.invalidate()
    }

    /** The markers on the map, oldest first. */
    val markers = mutableListOf<Marker>()

    fun addMarker(options: MarkerOptions): Marker = Marker(options) { markers.remove(it) }.also {
        markers += it
        view.invalidate()
    }

    /**
     * Only stored here; the real map needs a location permission granted and throws
     * SecurityException without one.
     */
    fun setMyLocationEnabled(enabled: Boolean) {
        myLocationEnabled = enabled
    }

    fun isMyLocationEnabled(): Boolean = myLocationEnabled

    fun setTrafficEnabled(enabled: Boolean) {
        trafficEnabled = enabled
    }

    fun isTrafficEnabled(): Boolean = trafficEnabled

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        moveListener = listener
    }

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        moveStartedListener = listener
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    /** Moves at once; as on the real map, the move's start and its end (idle) are told on the main thread after the call. */
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.apply(cameraPosition, view.width, view.height)
        // The move is told before its start here; the real map calls the started listener first,
        // then move, then idle.
        moveListener?.onCameraMove()
        Handler(Looper.getMainLooper()).post {
            moveStartedListener?.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
            idleListener?.onCameraIdle()
        }
    }

    /** The stand-in draws no frames between, so an animated move lands as [moveCamera] does. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_DEVELOPER_ANIMATION = 3
        }
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }
}
