/*
 * Keeps two separate subscriptions, one geocoding the current pin and one reading the last
 * location. Each is replaced or disposed on its own: setResult and stop drive the first,
 * setCallback and release the second. Both start disposed, so the first dispose is a no-op.
 */
package unnamed

import com.ixratia.groundio.locationpicker.ui.redux.LocationTargetResolvingState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The map location picker's pin resolver: each point set is looked up on the address search's
 * geocode, and its resolving state (resolving, then resolved or failed) goes to the listener set
 * with [setOnTargetResolved]. A callback set is handed the driver's last known location once.
 */
class ScanControllerImpl(private val api: PlacesApi = ServiceLocator.placesApi) : ScanController {

    /**
     * Defaults to a no-op, so states emitted before a listener is set are lost.
     */
    private var onTargetResolved: (LocationTargetResolvingState) -> Unit = {}
    private var request: Disposable = Disposable.disposed()
    private var lastLocation: Disposable = Disposable.disposed()

    fun setOnTargetResolved(listener: (LocationTargetResolvingState) -> Unit) {
        onTargetResolved = listener
    }

    override fun start() {}

    /** Resolves [point], dropping the resolve of any earlier point still in flight. */
    override fun setResult(point: GeoPoint) {
        request.dispose()
        onTargetResolved(LocationTargetResolvingState.Resolving(point))
        // Results are observed on the main thread. The resolved place takes the pin's exact point
        // as its position, replacing the geocoder's.
        request = api.geocode(point.latitude, point.longitude)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onTargetResolved(LocationTargetResolvingState.Resolved(PickerTarget.LocationTarget(point, it.copy(position = point)))) },
                { onTargetResolved(LocationTargetResolvingState.Failure(point)) }
            )
    }

    /**
     * Any earlier location subscription is dropped first, and a null callback just leaves none.
     * Locations without a value and errors are ignored.
     */
    override fun setCallback(ridesharenode: Function1<in GeoPoint, Unit>?) {
        lastLocation.dispose()
        val callback = ridesharenode ?: return
        lastLocation = GroundApp.component().locationClient.observeLastLocation()
            .subscribe({ found -> found.value?.let { callback(Analytics.toPoint(it)) } }, {})
    }

    /** Drops the resolve in flight; its point stays resolving until a new one is set. */
    override fun stop() {
        request.dispose()
    }

    /**
     * Both subscriptions end here. A later setResult or setCallback still works, because each one
     * replaces its field.
     */
    override fun release() {
        stop()
        lastLocation.dispose()
    }
}
