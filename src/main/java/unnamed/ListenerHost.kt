/*
 * The camera-move listener set in init pushes every cameraPosition into the state's subject, and
 * cameraChanges maps each one to its target as a GeoPoint. Camera updates and markers go straight
 * to the GoogleMap.
 */
package unnamed

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The loaded map of a [MapState]: each camera move is pushed to the state's camera changes.
 */
class ListenerHost(state: MapState, val delegate: GoogleMap, val z: Boolean, val styleId: Int?) {
    val cameraChanges: Observable<GeoPoint> = state.cameraChanges.map { Analytics.fromLatLng(it.target) }
    val mapPadding = MutableState.createDefault(0f)

    fun applyCameraUpdate(update: CameraUpdate) = delegate.moveCamera(update)

    fun addMarker(options: MarkerOptions): Marker? = delegate.addMarker(options)

    init {
        // Setting this listener replaces any other camera-move listener on the map.
        delegate.setOnCameraMoveListener { state.cameraChanges.onNext(delegate.cameraPosition) }
    }
}
