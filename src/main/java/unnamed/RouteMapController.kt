/*
 * Draws a ride on a MapView. show combines the loaded map with the driver's last location and
 * hands each pair to a PickupMapCallback built with this controller. That callback places markers
 * and calls showRoute. clearMarkers removes the markers from the map. The single drawing
 * subscription is replaced on each show and ended in onStop.
 */
package unnamed

import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.ixratia.groundio.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The current order's map: the pickup and dropoff markers, with the camera on the route from the
 * driver's last location through them.
 */
class RouteMapController(private val mapView: MapView) : LifecycleView.LifecycleListener {

    /** The markers drawn for the ride; each redraw removes them first. */
    @JvmField
    val markers = mutableListOf<Marker>()

    private val mapState = MapState(mapView)

    private var drawing: Disposable = Disposable.disposed()

    /** Draws the ride's points once the map has loaded, and again once the last location is known. */
    fun show(pickup: GioLocation, dropoff: GioLocation?) {
        // Ends the previous ride's drawing first, so an older route stops redrawing onto the map.
        drawing.dispose()
        val callback = PickupMapCallback(this, pickup, dropoff, mapView, null)
        // Starting with EMPTY lets combineLatest emit as soon as the map loads, before any
        // location fix exists.
        val location = GroundApp.component().locationClient.observeLastLocation().toObservable().startWithItem(RxOptional.EMPTY)
        // Every new map or location value runs the callback again; errors are only logged.
        drawing = Observable.combineLatest(mapState.mapState.toObservable(), location) { map, last -> callback.invoke(map, last); Unit }
            .subscribe({}, { Logger.Default.error(it) })
    }

    fun clearMarkers() {
        // Removes each marker from the map before emptying the list.
        markers.forEach(Marker::remove)
        markers.clear()
    }

    /** Fits the camera to the route's points once the map view has its size. */
    fun showRoute(mapView: MapView, map: ListenerHost, pickup: LatLng, user: LatLng?, dropoff: LatLng?) {
        // The bounds always hold the pickup; the user and the dropoff are added only when known.
        val bounds = LatLngBounds.builder().include(pickup)
        user?.let(bounds::include)
        dropoff?.let(bounds::include)
        val padding = mapView.resources.getDimensionPixelOffset(R.dimen.map_bounds_padding)
        mapView.post(CameraBoundsUpdater(mapView, map, bounds.build(), padding))
    }

    /**
     * Only the drawing subscription stops here; markers already drawn stay on the map.
     */
    override fun onStop() = drawing.dispose()

    /** The pickup icon's branch in PickupMapCallback for each source: 1 to 3 the user's, 4 to 8 the house. */
    object WhenMappings {
        @JvmField
        val `$SwitchMap$unnamed$LocationOrigin` = IntArray(GioLocationSource.values().size).also {
            // Slots for the other sources stay 0; only GPS and POSITION get branch numbers here.
            it[GioLocationSource.GPS.ordinal] = 1
            it[GioLocationSource.POSITION.ordinal] = 4
        }
    }
}
