/*
 * Builds the home map screen: it inflates the map layout, wraps the MapView, puts the map layers,
 * camera controller, modal sheets and queue-zone sheet on top, and wires the buttons. Lifecycle
 * listeners plug queue middlewares into the app store while the screen runs. Store observers push
 * home, settings, permission, heatmap, city and queue state into those views. mapVisible is shared
 * state: setActive changes it, and the heatmap and queue-zone observers use it in their distinct
 * keys. onAttached activates the map and subscribes to map state; onDetached releases the
 * observers and deactivates the map.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.MapView
import com.ixratia.coreandroid.viewstackcontroller.ViewStackFrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.popup.PopupAction
import com.ixratia.groundio.architecture.queuezone.sheet.timer.QueueZoneCountdownAction
import com.ixratia.groundio.architecture.queuezone.socket.QueueState
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAction
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAttachedAction
import com.ixratia.groundio.architecture.screens.home.map.HomeMapModalState
import com.ixratia.groundio.design.WheelyHexagonButton
import io.reactivex.rxjava3.disposables.CompositeDisposable

class HomeMapView(
        activity: AppCompatActivity,
        group: ViewGroup,
) : LayoutHolder(group, R.layout.view_map, null), StoreBindingHost {
    /**
     * Wraps the MapView with the map style; mapLayers and overlayLayers are both built on it, and
     * onAttached subscribes to its mapState.
     */
    private val mapController: MapWrapper

    private val mapLayers: MapLayers
    /**
     * Handles location following, city centering and camera moves; setActive starts and stops it.
     */
    private val overlayLayers: MapCameraController

    /**
     * Holds the mapState subscription made in onAttached; onDetached clears it, so each attach
     * adds a fresh subscription.
     */
    private val disposables = CompositeDisposable()

    private val activity = activity

    private val mapSettingsSheet: AnimatedViewController

    private val queueZoneOnboardingSheet: AnimatedViewController

    private val hexagonButton: WheelyHexagonButton
    private val hexagonStroke: ImageView
    private val locationButton: View

    private val queueZoneSheet: ViewGroup
    private val queueZoneHeader: QueueZoneHeader
    private val queueZoneContainer: StateHandler<QueueState>

    /**
     * Set only through setActive, which returns early when the value is unchanged; heatmap and
     * queue-zone observers pair it with their data, so the same data seen under another visibility
     * counts as new.
     */
    var mapVisible: Boolean = false
    /**
     * Last heatmap visibility that was applied; it is read only to tell whether a switch should be
     * logged.
     */
    var heatmapEnabled: Boolean = false

    init {
        val mapView: MapView = containerView.findViewById(R.id.home_map_view)

        hexagonButton = containerView.findViewById(R.id.hexagon_button)
        hexagonStroke = containerView.findViewById(R.id.hexagon_stroke)

        val trafficButton = containerView.findViewById<View>(R.id.traffic_button)
        locationButton = containerView.findViewById(R.id.home_map_location)

        queueZoneSheet = containerView.findViewById(R.id.queue_zone_sheet)

        mapController = MapWrapper(
                mapView,
                styleId = R.raw.wheely_map_style
        )

        mapLayers = MapLayers(context, mapController)
        overlayLayers = MapCameraController(context, mapController)

        // The lambda builds MapSettingsView inside the activity's dialog content; the home-map
        // observer shows it only for MapSettingsState.
        mapSettingsSheet = AnimatedViewController(lifecycleView) {
            MapSettingsView(
                    activity.findViewById(R.id.mdt_dialog_content),
                    Animations
            )
        }

        queueZoneHeader = QueueZoneHeader(containerView)
        // The stack picks the sheet by queue state subtype: Queued gives the queued sheet and
        // Leaving gives the leaving sheet.
        queueZoneContainer = containerView.findViewById<ViewStackFrameLayout>(R.id.queue_zone_sheet_container).setStack(
                NoOpViewController
        ) { view, state, _ ->
            when (state) {
                is QueueState.Queued -> QueueZoneQueuedSheet(view)
                is QueueState.Leaving -> QueueZoneLeavingSheet(view)
            }
        }

        queueZoneOnboardingSheet = AnimatedViewController(lifecycleView) {
            QueueZoneOnboardingView(
                    activity,
                    activity.findViewById(R.id.mdt_dialog_content)
            )
        }

        hexagonButton.setOnClickListener(HomeMapClickListener(this, 0))

        trafficButton.setOnClickListener(TrafficClickListener.INSTANCE)

        locationButton.setOnClickListener(NoOpClickListener)

        // Each listener adds its middleware to the store on start and removes it on stop, so the
        // middlewares run only while this view's lifecycle is started.
        lifecycleView.addListener(QueueStateSubscriptionListener(QueueZoneSubscription(Injector.queueClient())))
        lifecycleView.addListener(QueueZoneCountdownListener(QueueZoneCountdownMiddleware()))
        // The preference is read once, at construction, and defaults to true when unset; a later
        // change only matters for a newly built view.
        if (SharedPreferencesHolder.preferences()
                        .getBoolean("queue_onboarding", true)
        ) {
            lifecycleView.addListener(
                    QueueZoneOnboardingListener(QueueZoneOnboardingMiddleware())
            )
        }

        // store observers
        observeState(::toHomeMap) { state ->
            mapSettingsSheet.setVisible(state.modalViewState is HomeMapModalState.MapSettingsState)
            // Each sheet is visible only for its own modal subtype, and the map is active only
            // while no modal is set.
            queueZoneOnboardingSheet.setVisible(state.modalViewState is HomeMapModalState.QueueZoneOnboardingState)
            setActive(state.modalViewState == null)
            val pressure = state.pressure
            // Pressure 8 or more gives dark red, 4 to 7 gives orange, anything lower gives green;
            // for example 5 gives orange for both the stroke and the text.
            val color = when {
                pressure >= 8 -> resolveColor(
                        view = containerView,
                        colorRes = R.color.dark_red
                )
                pressure >= 4 -> resolveColor(
                        view = containerView,
                        colorRes = R.color.orange
                )
                else -> resolveColor(
                        view = containerView,
                        colorRes = R.color.green
                )
            }
            hexagonButton.text = pressure.toString()
            hexagonStroke.setColorFilter(color)
            hexagonButton.setTextColor(color)
        }

        // Keyed on the settings paired with the permission state, so a change in either reruns it;
        // nothing is done while the settings are null.
        observeDistinctState({ it }, { toMapSettings(it) to it.permissionState }) { state ->
            val settingsState = toMapSettings(state)
            if (settingsState != null) {
                mapLayers.trafficEnabled.update(settingsState.showTraffic)
                // Following needs both the current-location setting and a granted permission; the
                // location button fades out exactly when following is on.
                val locationGranted = settingsState.inCurrentLocation &&
                        state.permissionState.location == LocationPermissionStatus.Granted
                locationButton.animateAlpha(visible = !locationGranted)
                overlayLayers.followLocation = locationGranted
                if (locationGranted) {
                    // With a map ready, the camera jumps to the location at once; when following
                    // is off, the follow subscription is disposed so the camera stops tracking.
                    overlayLayers.map?.let { overlayLayers.moveToLocation(it, true) }
                } else {
                    overlayLayers.followDisposable.dispose()
                }
            }
        }

        // The location layer is refreshed after its flag changes, and the location button can be
        // pressed only with permission.
        observeState(ApplicationState::permissionState) { permissionState ->
            val locationGranted = permissionState.location == LocationPermissionStatus.Granted
            val locationLayer = mapLayers.locationLayer
            locationLayer.enabled = locationGranted
            locationLayer.refresh()
            locationButton.isEnabled = locationGranted
        }

        // Yields null unless both the showHeatMap setting and a heatmap state exist; availability
        // counts only an explicit true, so a missing driver gives false.
        observeDistinctState({ state ->
            val available = toHomeDriverState(state)?.driver?.demand_heatmap_available == true
            val showHeatMap = toMapSettings(state)?.showHeatMap
            val heatmapState = toHome(state)?.heatmapState
            if (showHeatMap != null && heatmapState != null) {
                HeatmapOverlayState(available, showHeatMap, heatmapState)
            } else {
                null
            }
        }, { it to mapVisible }) { state ->
            hexagonButton.isEnabled = state.available
            val newHeatmapEnabled = state.visible && state.available
            // The event fires only on a real change; for example, visible but unavailable gives
            // false, which is not logged if the heatmap was already off.
            if (newHeatmapEnabled != heatmapEnabled) {
                AnalyticsLogger.logEvent(
                        "Map - Heatmap - Switch",
                        mapOf("state" to newHeatmapEnabled),
                        listOf(AnalyticsTarget.SNOWPLOW)
                )
            }
            heatmapEnabled = newHeatmapEnabled
            mapLayers.heatmapLayer.visible.update(newHeatmapEnabled)
            hexagonStroke.visibility = newHeatmapEnabled.toVisibility()
            mapLayers.setHeatmapState(state.heatmapState)
        }

        // The city is always recorded, but the camera centers on it only when there is no last
        // known location and the map exists, so a real position is not overridden.
        observeState({ toDriverState(it)?.driver?.city_id }) { cityId ->
            val cameraController = overlayLayers
            cameraController.cityId = cityId
            if (cameraController.locationProvider().lastLocation() == null) {
                val map = cameraController.map
                if (map != null) {
                    cameraController.moveCamera(cameraController.cities.findCenter(cityId), map)
                }
            }
        }

        observeDistinctState({ toHome(it)?.queueZones }, { it to mapVisible }) { queueZones ->
            mapLayers.setQueueZones(queueZones)
        }

        // wrapped so that a cleared queue state still reaches the observer;
        // distinct by the kind of queue state
        observeDistinctState(
                { RxOptional(toQueueState(it)) },
                { it.value?.let { value -> value::class } }
        ) { queueState ->
            val state = queueState.value

            // This must run before the visibility line below: it detects leaving the queue as
            // "sheet still shown but state now null" and shows the left message.
            if (queueZoneSheet.isVisible() && state == null) {
                ActionDispatcher.dispatch(
                        PopupAction.ShowSuccess(
                                context.getString(R.string.queue_zone_left_message),
                                true,
                                R.drawable.ic_info_circle_filled_l
                        )
                )
            }
            queueZoneSheet.visibility = (state != null).toVisibility()
            if (state != null) {
                // The distinct key is the state's class, so the sheet is replaced only when the
                // subtype changes; a new Queued value with other data does not get here.
                queueZoneContainer.setState(state, StackTransition.REPLACE)
            }
            if (state is QueueState.Leaving) {
                // The countdown starts from leaving_at each time the state turns into Leaving.
                ActionDispatcher.dispatch(QueueZoneCountdownAction.StartCountDown(state.status.leaving_at))
            }
        }

        // Unlike the sheet observer, the header gets every queue state, including null.
        observeState({ toQueueState(it) }) {
            queueZoneHeader.updateState(it)
        }

        HeatmapStateHandler.bind(mapView, activity.lifecycle, lifecycleView)
    }

    /**
     * Activates the map, which also starts the pressure stream, then announces the attach, logs
     * the open and subscribes to map state.
     */
    override fun onAttached() {
        super.onAttached()
        setActive(true)
        ActionDispatcher.dispatch(HomeMapAttachedAction)
        AnalyticsLogger.logEvent("Map - Open", null, listOf(AnalyticsTarget.SNOWPLOW))
        disposables.add(
                mapController.mapState
                        .subscribe(MapSourceConsumer.INSTANCE, ErrorConsumer.INSTANCE)
        )
    }

    override fun onDetached() {
        // Store observers stop here; clear rather than dispose keeps the CompositeDisposable
        // usable for the next onAttached.
        stateBindings.release()
        disposables.clear()
        setActive(false)
    }

    /**
     * Acts only on a real change. Going inactive stops the layers and then the camera controller;
     * going active starts them in the reverse order. Either way the pressure stream action is
     * dispatched with the new flag.
     */
    fun setActive(active: Boolean) {
        if (active == mapVisible) return

        mapVisible = active

        if (!active) {
            mapLayers.stop()
            overlayLayers.stop()
        } else {
            overlayLayers.start()
            mapLayers.start()
        }
        ActionDispatcher.dispatch(HomeMapAction.EmitPressureStream(active))
    }
}
