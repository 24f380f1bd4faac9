/*
 * Wraps a MapView and exposes its asynchronously loaded GoogleMap along with camera, zoom, marker
 * and padding streams. Every stream below is derived from mapState through LookupFlatMap and
 * replays its latest value to later subscribers.
 */
package unnamed

import android.graphics.Rect

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition

class MapState(
    val mapView: MapView,
    z: Boolean = false,
    styleId: Int? = null
) {

    var ready: Boolean = false
    val zoomRequests = MutableState<Int>()
    val cameraRequests = MutableState<CameraPosition>()
    val cameraChanges = MutableState<CameraPosition>()
    /**
     * Built from the getMapAsync callback; the map is then wrapped in a ListenerHost that carries
     * the z and styleId options.
     */
    val mapState: Lookup<ListenerHost> = LookupShare(
        LookupMap(
            LookupSource<GoogleMap> { emitter -> mapView.getMapAsync { emitter.onSuccess(it) } },
            { googleMap -> ListenerHost(this, googleMap, z, styleId) }
        )
    )
    /** The loaded map itself, for those that set its listeners. */
    val mapReady: Lookup<GoogleMap> = mapState.map { it.delegate }
    val visibleRect: Observable<Rect> =
        MutableState.createDefault(Rect())
            .share()
            .replay(1)

    /**
     * zoomStream and cameraStream are built from this stream instead of reading cameraChanges
     * directly.
     */
    val cameraPositionStream: Observable<CameraPosition> = LookupFlatMap(mapState) {
        this.cameraChanges
    }.share().replay(1)

    val zoomStream: Observable<Int> = LookupFlatMap(mapState) {
        // Zoom is truncated, so 14.8 becomes 14.
        cameraPositionStream.map { it.zoom.toInt() }
    }.replay(1)

    val cameraStream: Observable<CameraPosition> = LookupFlatMap(mapState) {
        cameraPositionStream
    }.replay(1)

    val markerStream: Observable<GeoPoint> = LookupFlatMap(mapState) { host ->
        host.cameraChanges
    }.share().replay(1)

    val paddingStream: Observable<Float> = LookupFlatMap(mapState) { host ->
        host.mapPadding
    }.share().replay(1)
}
