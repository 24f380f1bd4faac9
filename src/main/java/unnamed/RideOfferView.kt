/*
 * Shows a ride offer with price, pickup, destination and an accept button, all driven by the
 * application store. Construction finds the child views and binds the binder, starting collapsed.
 * It then subscribes to three state slices: the offer's accepted/rejected flags, the permission
 * state and the offer's ride id. handleState formats a model and either starts a countdown or
 * shows progress, dispatching start or stop countdown actions. Those actions are handled by an
 * OfferCountdownMiddleware that sits in the store's middleware list only between onStart and
 * onStop.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.permission.PermissionState
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.rideoffer.ExpiredOfferCountdownAction
import com.ixratia.groundio.design.WheelyAcceptButton
import com.ixratia.groundio.design.WheelyAddressCellView
import com.ixratia.groundio.design.WheelyPriceCellView

class RideOfferView(
    container: ViewGroup
) : ViewHolder(container, R.layout.view_ride_offer_v2),
    StoreBindingHost {
    private val closeButton: View = containerView.findViewById(R.id.ride_offer_close_button)
    private val priceCell: WheelyPriceCellView = containerView.findViewById(R.id.ride_offer_price)
    private val pickupCell: WheelyAddressCellView = containerView.findViewById(R.id.ride_offer_pickup)
    private val destinationCell: WheelyAddressCellView = containerView.findViewById(R.id.ride_offer_destination)
    private val acceptButton: WheelyAcceptButton = containerView.findViewById(R.id.ride_offer_accept_button)
    private val navBarPadding: View = containerView.findViewById(R.id.ride_offer_nav_bar_padding)
    /**
     * Its value is added as a lifecycle listener in the next init block, is passed to the binder
     * as its listener, and also gets expanded changes and open listeners from this class.
     */
    private val stateHolder = ToggleHolder(ToggleCallbacks::class.java)

    init {
        lifecycleView.addListener(stateHolder.value)
    }

    private val binder = RideOfferBinder()

    private val rideOfferFormatter = RideOfferFormatter(
        context = this.context
    )

    init {
        InsetsHelper.applyInsets(closeButton, left = true)
        InsetsHelper.consumeNavBar(navBarPadding)

        val coreComponent = (GroundApp.getInstance().coreComponent)

        // Binding starts collapsed; handlePermissionState reports expanded later, once location
        // permission is Granted.
        binder.bind(
            container = containerView,
            isExpanded = false,
            listener = stateHolder,
            locationClient = coreComponent.locationClient
        )

        closeButton.onClick {
            ActionDispatcher.dispatch(GoBackAction)
        }

        // The countdown middleware is attached to the store only while the view is started
        val middleware = OfferCountdownMiddleware()
        lifecycleView.addListener(object : LifecycleView.LifecycleListener {
            override fun onStart() {
                val store = GroundApp.getInstance().store
                // The middleware is added before start so countdown actions dispatched while
                // started reach it.
                store.middlewares.items.add(TypedMiddleware(ExpiredOfferCountdownAction::class.java, middleware))
                middleware.start()
            }

            override fun onStop() {
                val store = GroundApp.getInstance().store
                // The middleware is stopped before it is taken out of the store.
                middleware.stop()
                // This fresh TypedMiddleware removes the one added in onStart only if
                // TypedMiddleware equality compares the action class and the middleware.
                store.middlewares.items.remove(TypedMiddleware(ExpiredOfferCountdownAction::class.java, middleware))
            }

            override fun onDestroy() {

            }
        })

        // The mapper gives the accepted/rejected pair that the distinct check compares, while
        // handleState still receives the whole RideOfferState.
        observeDistinctState(
            this,
            selector = StateSelectors::rideOfferState,
            mapper = { it.accepted to it.rejected },
            action = ::handleState
        )

        observeState(
            this,
            selector = ApplicationState::permissionState,
            action = ::handlePermissionState
        )

        // The selector yields null when there is no ride offer state, so acceptOpen gets either
        // the ride id or null.
        observeState(
            this,
            selector = { StateSelectors.rideOfferState(it)?.ride?.rideId },
            action = OfferAcceptor::acceptOpen
        )
    }

    private fun handlePermissionState(permissionState: PermissionState) {
        // Only Granted reports expanded; any other location permission value reports collapsed.
        val isExpanded = permissionState.location == PermissionState2.Granted
        stateHolder.value.onExpandedChanged(isExpanded)
    }

    private fun handleState(rideState: HomeModalState.RideOfferState) {
        // PriceCountingState.from folds the two flags into one of the states matched below.
        val model = rideOfferFormatter.toModel(
            priceCountingState = PriceCountingState.from(
                accepted = rideState.accepted,
                rejected = rideState.rejected
            ),
            ride = rideState.ride,
            action = RideOfferActions.create(rideState.ride.rideId, rideState.offerId)
        )

        val ride = rideState.ride

        priceCell.setPrice(model.price)
        priceCell.setTariff(model.tariff)
        pickupCell.setSubtitle(model.pickupSubtitle)
        pickupCell.setTitle(model.pickupTitle)
        destinationCell.setSubtitle(model.dropoffSubtitle)
        destinationCell.setTitle(model.dropoffTitle)
        // Every state update replaces the click handler with one that carries the newest model.
        acceptButton.setOnClick(ActionForwarder(model))

        // ASK_FIX_PRICE starts the button countdown only when the model has one, yet always
        // dispatches StartCountDown; ACCEPTING and REFUSING show progress and stop the countdown.
        when (model.state) {
            PriceCountingState.ASK_FIX_PRICE -> {
                model.countdown?.let {
                    acceptButton.startCountdown(it.remaining, it.total)
                }

                ActionDispatcher.dispatch(ExpiredOfferCountdownAction.StartCountDown(ride))
            }

            PriceCountingState.ACCEPTING,
            PriceCountingState.REFUSING -> {
                acceptButton.showProgress()
                ActionDispatcher.dispatch(ExpiredOfferCountdownAction.StopCountdown)
            }
        }

        // The pickup location is passed as the first argument and null as the second.
        stateHolder.value.setOnOpenListeners(ride.pickup, null)
    }
}
