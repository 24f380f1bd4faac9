/*
 * Binds the current order screen to the store. One observer renders the ride. Others show or hide
 * modal controllers when the order's modal or dropoff picker state changes, and a last one toggles
 * the chat dialog. Click handlers only dispatch actions; every visibility change comes back
 * through state.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState

/**
 * The screen for CurrentScreenState.CurrentOrder: the ride the driver is on.
 */
class CurrentOrderScreen(
    val activity: Activity,
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_current_order), StoreBindingHost {

    /**
     * The presenter is set before the field is assigned, so showRide has one from the first ride
     * onward.
     */
    private val buttons = CurrentOrderButtons(view).also { it.presenter = OrderButtonsPresenter(it) }

    private val address: TextView = findViewById(R.id.current_order_address)

    /**
     * Its click listener is replaced for each ride in showRide.
     */
    private val callButton: View = findViewById(R.id.current_order_call_button)

    private val navigateButton: View = findViewById(R.id.current_order_navigate_button)

    /** The ride's pickup and dropoff on the order's map. */
    private val routeMap = RouteMapController(findViewById(R.id.current_order_map)).also { lifecycle.addListener(it) }

    /** The modals the order's state names open over it in the activity's dialog container. */
    private val modalContainer: ViewGroup = activity.findViewById(R.id.mdt_dialog_content)

    private val supportModal = AnimatedViewController(lifecycle) {
        // The cast is unchecked, so this selector must only be read while the modal state is
        // Support.
        HomeSupportView(modalContainer) { (StateSelectors.currentOrderModalState(it) as CurrentOrderModalState.Support).supportState }
    }

    private val mapSettingsModal = AnimatedViewController(lifecycle) {
        // Falls back to default settings when the screen is not CurrentOrder or has no map
        // settings.
        MapSettingsView(modalContainer) { (it.currentScreenState as? CurrentScreenState.CurrentOrder)?.mapSettings ?: MapSettingsState() }
    }

    private val purchasesModal = AnimatedViewController(lifecycle) { PurchasesView(modalContainer) }

    private val detailsModal = AnimatedViewController(lifecycle) { CurrentOrderDetailsScreen(activity, modalContainer) }

    /** The dropoff picker's catalog: the address search with its shortcuts. */
    private val catalogPicker = AnimatedViewController(lifecycle) { DropoffPickerCatalogHolder(modalContainer) }

    /** The dropoff picker's nearby search for the site type its state names. */
    private val nearbyPicker = AnimatedViewController(lifecycle) {
        // Reads the store when the factory runs and needs a nearby picker state at that moment;
        // its location type fixes the holder's site type.
        DropoffNearbySearchHolder(toDropoffPickerNearby(GroundApp.instance.store.state)!!.locationType, modalContainer)
    }

    /** The dropoff picker's map location picker, over the catalog it was opened from. */
    private val mapPicker = AnimatedViewController(lifecycle) { MapLocationPickerScreen(activity, modalContainer) }

    init {
        findViewById<View>(R.id.current_order_details_button).setOnClickListener { ActionDispatcher.dispatch(CurrentOrderAction.OpenOrderDetails) }
        findViewById<View>(R.id.current_order_support_button).setOnClickListener { ActionDispatcher.dispatch(CurrentOrderAction.OpenSupport) }
        findViewById<View>(R.id.current_order_map_settings_button).setOnClickListener { ActionDispatcher.dispatch(CurrentOrderAction.OpenMapSettings) }
        observeState(CurrentOrderRideSelector, ::showRide)
        // Keyed by the modal's class, not the modal itself, so a new Support state with other
        // content gives the same key as the old one.
        observeDistinctState(this, { StateSelectors.currentOrder(it) }, { it.modalState?.javaClass }) { showModal(it.modalState) }
        observeDistinctState(this, { StateSelectors.currentOrder(it) }, { it.dropoffPickerState?.subState?.javaClass }) {
            // The catalog stays shown beneath the map picker; a null sub-state hides all three
            // pickers.
            catalogPicker.setVisible(it.dropoffPickerState?.subState.let { s -> s is DropoffPickerState.Catalog || s is DropoffPickerState.MapLocationPicker })
            mapPicker.setVisible(it.dropoffPickerState?.subState is DropoffPickerState.MapLocationPicker)
            nearbyPicker.setVisible(it.dropoffPickerState?.subState is DropoffPickerState.NearBy)
        }
    }

    /**
     * The modal is a single value, so at most one of these is shown, and null hides them all; Chat
     * is handled by the separate observer below.
     */
    private fun showModal(modal: CurrentOrderModalState?) {
        supportModal.setVisible(modal is CurrentOrderModalState.Support)
        mapSettingsModal.setVisible(modal is CurrentOrderModalState.MapSettings)
        purchasesModal.setVisible(modal is CurrentOrderModalState.Purchases)
        detailsModal.setVisible(modal is CurrentOrderModalState.Details)
    }

    private fun showRide(ride: Ride) {
        // Any status other than SERVING targets the pickup; a SERVING ride shows its dropoff and
        // navigates there.
        val target = if (ride.status == RideStatus2.SERVING) ride.dropoff else ride.pickup
        address.text = target?.full_address
        navigateButton.visibility = (target != null).toVisibility()
        // Replaced for every ride, so a click always uses the latest target.
        navigateButton.setOnClickListener { target?.let { ActionDispatcher.dispatch(CurrentOrderAction.StartNavigation(it)) } }
        callButton.setOnClickListener(DialPhoneClickListener(ride.client))
        buttons.presenter?.present(ride)
        // Without a pickup, the map is left unchanged; the dropoff may be null.
        ride.pickup?.let { routeMap.show(it, ride.dropoff) }
    }

    /**
     * Declared before the second init block, and Kotlin runs initializers and init blocks in
     * textual order, so the controller exists by the time that block starts observing.
     */
    private val chatDialog = AnimatedViewController(lifecycle) { ChatView(activity, activity.findViewById(R.id.mdt_dialog_content)) }

    init {
        // The fully qualified name refers to the same CurrentOrderModalState imported above.
        observeState({ StateSelectors.currentOrderScreen(it) }) { chatDialog.setVisible(it.subState.modalState is com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState.Chat) }
    }
}
