/*
 * Shows a map with a centred pin and a bottom pane that describes the spot under the pin, so the
 * user can confirm it as the dropoff. Map movement dispatches actions that cancel resolving and
 * set a camera anchor. Store state comes back through onStateChange, which moves the camera, fills
 * the list item and stores the action the choose button will send. Two middlewares are put in the
 * store on start and taken out on stop, so they act on actions only while the screen is started.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.model.LatLng
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.maplocationpicker.MapLocationPickerAction
import com.ixratia.groundio.locationpicker.ui.map.OffsetFrameLayout
import com.ixratia.groundio.locationpicker.ui.redux.LocationTargetResolvingState
import com.ixratia.uilib.components.WheelyListItem

class MapLocationPickerScreen(
    private val activity: Activity,
    parent: ViewGroup,
) : LayoutHolder(parent, R.layout.view_dropoff_picker_map, null), LocationMapController.MapPickerListener,
    StoreBindingHost {

    private val locationTextFormatter = LocationTextFormatter.instance
    private val mapController = LocationMapController(
        containerView.findViewById<OffsetFrameLayout>(R.id.map_container)
    )
    private val bottomPane = containerView.findViewById<View>(R.id.bottom_pane)
    private val locationItem = containerView.findViewById<WheelyListItem>(R.id.map_location_picker)
    private val chooseButton = containerView.findViewById<View>(R.id.choose_button)

    /**
     * The first camera anchor goes to setTarget with false and every later one with true; the flag
     * is cleared as soon as one anchor has been applied.
     */
    private var initialCameraPending = true
    /**
     * Holds the selection that the choose button sends. It is null while nothing is usable, which
     * also disables the button.
     */
    private var pendingAction: Action? = null

    init {
        WindowInsetsHelper.attachScrollConfig(bottomPane, ScrollConfig(false, true))

        chooseButton.setOnClickListener {
            // Taps do nothing while no location is resolved.
            val action = pendingAction ?: return@setOnClickListener
            // The selection is dispatched before NavigateBack, so the store receives it while this
            // screen's middlewares are still registered.
            ActionDispatcher.dispatch(action)
            ActionDispatcher.dispatch(DropoffPickerAction.NavigateBack)
        }
        bottomPane.addOnLayoutChangeListener(BottomPaneLayoutListener(this))

        mapController.listener = this
        lifecycleView.addListener(mapController)

        // Middlewares are plugged into the store only while the screen is started
        val setInitial = MapLocationPickerMiddleware(MapLocationResolver())
        lifecycleView.addListener(object : LifecycleListener {
            override fun onStop() {
                val store = GroundApp.instance.store
                setInitial.stop()
                store.middlewares.items.remove(
                    TypedMiddleware(MapLocationPickerAction::class.java, setInitial)
                )
            }

            override fun onStart() {
                val store = GroundApp.instance.store
                // The middleware is added before start() runs, and in onStop it is stopped before
                // it is removed.
                store.middlewares.items.add(
                    TypedMiddleware(MapLocationPickerAction::class.java, setInitial)
                )
                setInitial.start()
            }

            override fun onDestroy() {}
        })

        // Handles SelectAutocomplete, the action the choose button dispatches.
        val resolver = DropoffResolveMiddleware(rideRepository = PlacesRepository(context))
        lifecycleView.addListener(object : LifecycleListener {
            override fun onStop() {
                val store = GroundApp.instance.store
                resolver.stop()
                store.middlewares.items.remove(
                    TypedMiddleware(DropoffPickerAction.SelectAutocomplete::class.java, resolver)
                )
            }

            override fun onStart() {
                val store = GroundApp.instance.store
                store.middlewares.items.add(
                    TypedMiddleware(DropoffPickerAction.SelectAutocomplete::class.java, resolver)
                )
                resolver.start()
            }

            override fun onDestroy() {}
        })

        observeState(this, ::toMapLocationPicker, ::onStateChange)
    }

    private fun onStateChange(picker: DropoffPickerState.MapLocationPicker) {
        // A null anchor leaves the camera where it is.
        if (picker.cameraAnchor != null) {
            mapController.setTarget(Analytics.toLatLng(picker.cameraAnchor), !initialCameraPending)
            initialCameraPending = false
        }

        locationItem.apply {
            // Every branch sets pendingAction, so the button state at the end always matches the
            // latest resolving state.
            when (val state = picker.resolvingState) {
                is LocationTargetResolvingState.Resolving -> {
                    title = context.getString(R.string.location_picker_determining_location)
                    subtitleIsVisible = false

                    pendingAction = null
                }
                is LocationTargetResolvingState.Resolved -> {
                    title = locationTextFormatter.titleFor(state.locationTarget)
                    setAutoVisibleSubtitle(locationTextFormatter.subtitleFor(state.locationTarget))

                    pendingAction = DropoffPickerAction.SelectAutocomplete(state.locationTarget)
                }
                is LocationTargetResolvingState.Failure -> {
                    // Fall back to the bare map pin when the address could not be resolved
                    picker.cameraAnchor?.let { cameraAnchor ->
                        val locationPlacemark = PickerTarget.LocationTarget(cameraAnchor = cameraAnchor)

                        // A null or empty formatted title falls back to the go-to-pin text. For
                        // example, a bare pin with no address still gets a label and stays
                        // selectable.
                        title = locationTextFormatter.titleFor(locationPlacemark)?.takeIf { it.isNotEmpty() }
                            ?: locationTextFormatter.getGoToPinText()
                        pendingAction = DropoffPickerAction.SelectAutocomplete(locationPlacemark)
                    } ?: run {
                        title = context.getString(R.string.location_picker_location_trouble)
                        pendingAction = null
                    }
                }
                // With no resolving state, the title keeps its previous text and only the
                // selection is cleared.
                null -> pendingAction = null
            }
        }

        chooseButton.isEnabled = pendingAction != null
    }

    override fun onAttached() {
        super.onAttached()
        // The initial location is requested each time the screen is attached.
        ActionDispatcher.dispatch(MapLocationPickerAction.SetInitialLocation)

        DialogManager.hideKeyboard(activity)
    }

    override fun onMapMoveStarted() {
        // Dragging the map drops any resolution in progress, so a result for the old centre does
        // not overwrite the new one.
        ActionDispatcher.dispatch(MapLocationPickerAction.CancelResolvingTarget)
    }

    override fun onCenterChanged(latLng: LatLng) {
        // Each new centre becomes the camera anchor, which returns through onStateChange and moves
        // the camera to that point.
        ActionDispatcher.dispatch(MapLocationPickerAction.SetCameraAnchor(Analytics.toGeoPoint(latLng)))
    }
}
