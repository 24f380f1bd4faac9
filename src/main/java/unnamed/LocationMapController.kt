/*
 * Runs the map in a location picker. It passes lifecycle start and stop on to the MapView, starts
 * and stops a coverage subscriber, and reports camera move starts and the idle centre to listener.
 * Each map operation runs in a subscription to mapWrapper.mapReady. Each setter keeps a single
 * handle and disposes the previous one before subscribing again, so only the latest request takes
 * effect. A cover view hides the map until the map is ready and the view has been laid out.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.ixratia.groundio.R
import com.ixratia.groundio.locationpicker.ui.map.OffsetFrameLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable as SubscriptionBag
import io.reactivex.rxjava3.disposables.Disposable as SubscriptionHandle
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable as NoOpDisposable
import io.reactivex.rxjava3.internal.functions.Functions as RxCallbacks
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable as SequentialCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction as ActionCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromObservable as ObservableCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle as SingleCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableMergeArray as CompletionGroup

@SuppressLint("ClickableViewAccessibility")
class LocationMapController(
    private val container: OffsetFrameLayout
) : LifecycleView.LifecycleListener {

    interface MapPickerListener {
        fun onMapMoveStarted()
        fun onCenterChanged(center: LatLng)
    }

    private val mapView: MapView = container.findViewById(R.id.map)
    private val mapWrapper: MapState = MapState(mapView, true, R.raw.wheely_map_style)

    private val mapCover = container.findViewById<View>(R.id.map_cover)
    /**
     * Starts false, so a first call to setMapEnabled(false) does nothing.
     */
    private var mapEnabled = false

    private var lastX = 0
    private var lastY = 0
    private var downX = 0
    private var downY = 0

    private var zoom = 0F

    var listener: MapPickerListener? = null
    private var coverVisible = false
    private val coverageSubscriber = CoverageSubscriber(GroundApp.instance.session.locationClient.value)

    private val disposables = SubscriptionBag()

    /**
     * These start as the no-op handle, so disposing them before anything has subscribed does
     * nothing.
     */
    private var readySubscription: SubscriptionHandle = NoOpDisposable.INSTANCE
    private var pickerSubscription: SubscriptionHandle = NoOpDisposable.INSTANCE
    private var cameraSubscription: SubscriptionHandle = NoOpDisposable.INSTANCE
    private var cameraMoving: Boolean = false

    private var firstLayout = true

    init {
        val mapPadding = mapView.resources.getDimensionPixelOffset(R.dimen.map_bounds_padding)

        // Touches on the whole container are handled by a listener that holds this controller.
        container.setOnTouchListener(MapTouchListener(this))
    }

    fun setMapEnabled(enabled: Boolean) {
        if (mapEnabled != enabled) {
            mapEnabled = enabled
            // Drops any apply still pending from an earlier call; the new lambda reads mapEnabled
            // when the map arrives, so the latest value wins.
            readySubscription.dispose()
            readySubscription = mapWrapper.mapReady.subscribe { map ->
                map.uiSettings.setAllGesturesEnabled(mapEnabled)
            }
        }
    }

    /**
     * Centres the map on [target], animated or at once; a target the camera is already on is left
     * alone, so the camera's own reports coming back as state don't move it again.
     */
    fun setTarget(target: LatLng, animate: Boolean) {
        // Disposing first stops an older target from being applied after a newer one.
        cameraSubscription.dispose()
        cameraSubscription = mapWrapper.mapReady.subscribe { map ->
            if (map.cameraPosition.target != target) {
                if (animate) {
                    // An animated move keeps the current zoom, while a jump resets the zoom to
                    // STREET_ZOOM.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, map.cameraPosition.zoom))
                } else {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, STREET_ZOOM))
                }
            }
        }
    }

    /**
     * Move-start fires as soon as the camera begins moving; the centre is reported only once the
     * camera is idle, with its final target.
     */
    private fun onMapReady(map: GoogleMap) {
        map.setOnCameraMoveStartedListener { listener?.onMapMoveStarted() }
        map.setOnCameraIdleListener { listener?.onCenterChanged(map.cameraPosition.target) }
    }

    /**
     * The map view is paused first and stopped last. clear disposes everything in the bag but
     * leaves the bag usable, so the next onStart can add to it again.
     */
    override fun onStop() {
        mapView.onPause()
        readySubscription.dispose()
        pickerSubscription.dispose()
        cameraSubscription.dispose()
        coverageSubscriber.dispose()
        mapView.onStop()
        disposables.clear()
    }

    override fun onStart() {
        // onCreate is called with no saved state on every start, not only on the first one.
        mapView.onCreate(null)
        mapView.onStart()
        coverageSubscriber.subscribe()

        // Errors from mapReady have no handler here and go to RxJava's handling for missing error
        // handlers.
        val mapReadyObserver = CallbackObserver(this::onMapReady, RxCallbacks.ON_ERROR_MISSING)
        mapWrapper.mapReady.subscribe(mapReadyObserver)
        // Added to the bag so onStop cancels the ready callback if the map has not loaded by then.
        disposables += mapReadyObserver

        // Hide the cover once the map is ready and the view has been laid out
        disposables += SequentialCompletable(
            CompletionGroup(arrayOf(
                SingleCompletable(mapWrapper.mapReady),
                ObservableCompletable(ViewEvents.layouts(mapView).take(1)))),
            ActionCompletable { mapCover.visibility = View.GONE })
            .subscribe()

    }

    override fun onDestroy() {

    }

    private companion object {
        /**
         * The zoom used by non-animated jumps in setTarget.
         */
        const val STREET_ZOOM = 16f
    }
}
