/*
 * Keeps the latest known location, taken from the one-shot last-location lookup and, while
 * following, from the live location stream. When the map loads, start chooses between following
 * the location and showing the city centre. moveToLocation then re-centres the camera on every new
 * fix until followDisposable is disposed. stop clears the subscriptions so that start can run
 * again.
 */
package unnamed

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

/**
 * Moves the home map's camera: to the driver's city centre (from the coverage data) while no
 * location is known, and to the driver's location while it is followed.
 */
internal class MapCameraController(context: Context, private val mapController: MapWrapper) {

    val cities = CoverageRepository(context, ServiceLocator.driverApi, Locale::getDefault, AppSchedulers.main())

    var followLocation = false

    var cityId: String? = null

    /** The loaded map, null until it has loaded. */
    var map: ListenerHost? = null
        private set

    var followDisposable: Disposable = Disposable.disposed()

    private var lastLocation: Location? = null

    private val disposables = CompositeDisposable()

    private val locationClient get() = GroundApp.component().locationClient

    fun interface LocationSource {
        fun lastLocation(): Location?
    }

    /**
     * The lambda reads lastLocation when it is called, not when it is created, so it gives the
     * current value.
     */
    fun locationProvider() = LocationSource { lastLocation }

    fun start() {
        // An empty result keeps the previous location instead of clearing it.
        disposables.add(locationClient.observeLastLocation().subscribe({ lastLocation = it.value ?: lastLocation }, {}))
        disposables.add(mapController.mapState.subscribe({ loaded ->
            map = loaded
            val city = cityId
            when {
                followLocation -> moveToLocation(loaded, false)
                // If the map loads before the last-location lookup answers, lastLocation is still
                // null, so the camera goes to the city centre.
                city != null && lastLocation == null -> moveCamera(cities.findCenter(city), loaded)
            }
        }, {}))
    }

    fun stop() {
        // clear, not dispose, so the composite stays usable for the next start.
        disposables.clear()
        followDisposable.dispose()
    }

    /** Keeps the camera on each new location until [followDisposable] is disposed. */
    fun moveToLocation(map: ListenerHost, animate: Boolean) {
        // Disposing first keeps at most one follow subscription alive.
        followDisposable.dispose()
        lastLocation?.let { moveCamera(Analytics.toPoint(it), map) }
        followDisposable = locationClient.observeLocation()
            .observeOn(AppSchedulers.main())
            .subscribe({
                lastLocation = it
                moveCamera(Analytics.toPoint(it), map)
            }, {})
    }

    fun moveCamera(center: GeoPoint, map: ListenerHost) {
        map.applyCameraUpdate(CameraUpdateFactory.newLatLngZoom(Analytics.toLatLng(center), ZOOM))
    }

    companion object {
        /**
         * A single zoom level serves both city-centre and location moves.
         */
        private const val ZOOM = 14f
    }
}
