/*
 * Shows an incoming ride offer and keeps it in step with the application store. The constructor
 * binds the helper view blocks to the inflated layout, wires a first-click accept pipeline,
 * attaches the map listener proxy, and subscribes handlers to store state. It also registers a
 * countdown middleware, which lives only between onStart and onStop. handleState redraws the
 * score, comment, route, pickup time and options for each offer, and decides whether the expiry
 * countdown starts or stops. handleTick renders the remaining seconds, and dispose dispatches the
 * refuse marker that handleState last built.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.permission.PermissionState
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.rideoffer.ExpiredOfferCountdownAction
import java.time.LocalDate

class RideOfferHolder(container: ViewGroup) :
    ScreenBase(container, R.string.incoming_order, R.layout.view_ride_offer),
    RideOfferViews.Listener,
    StoreBindingHost {

    private val views = RideOfferViews(context)
    private val pickupTimeBlock = PickupTimeBlock(context)
    private val routeView = RouteView(context)
    private val commentBlock = CommentBlock(2)
    private val optionsBlock = ItemOptionsBlock(6)
    var offerSubscription: Action2? = null
    /**
     * Map callbacks go through this proxy. It is added to the map listener host in init and is
     * later used to toggle the location layer and show the pickup marker.
     */
    private val mapMarkers = ListenerProxy(ToggleCallbacks::class.java)
    private val mapController = RideMapController()

    init {
        val rideOfferContainer = view.findViewById<View>(R.id.ride_offer_container)
        (lifecycleView as MapListenerHost).addMapListener(mapMarkers.proxy)

        ViewChecks.prepare(rideOfferContainer)

        with(views) {
            acceptButton = view.findViewById(R.id.accept_button)
            acceptDescription = view.findViewById(R.id.accept_description)
            acceptScore = view.findViewById(R.id.accept_score)
            timeLeftText = view.findViewById(R.id.time_left_text)
            progressBar = view.findViewById(R.id.accepting_progressbar)

            // Handles only the first click on the accept button.
            val clickedButton = acceptButton
            // Accepted clicks flow into AcceptClickHandler, and errors and completion go to the
            // shared default handlers.
            val callbackObserver =
                CallbackObserver(AcceptClickHandler(views, 13), RxDefaults.errorHandler, RxDefaults.emptyAction)
            try {
                val firstClickObserver = FirstElementObserver(callbackObserver, 0L)
                try {
                    // The emitter is handed to the observer before the click listener is attached,
                    // so a click can be delivered as soon as the listener exists.
                    val emitter = EmitterSource.Emitter(firstClickObserver)
                    firstClickObserver.onSubscribe(emitter)
                    try {
                        clickedButton.setOnClickListener(ClickForwarder(emitter, clickedButton, 3))
                    } catch (e: Throwable) {
                        // Fatal errors are rethrown. Others are passed to the emitter, or to the
                        // global error hook when the emitter no longer accepts an error.
                        Errors.throwIfFatal(e)
                        if (!emitter.tryOnError(e)) {
                            ErrorPlugins.onError(e)
                        }
                    }
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    Errors.throwIfFatal(e)
                    ErrorPlugins.onError(e)
                    throw NullPointerException("Actually not, but can't throw other exceptions due to RS")
                        .apply { initCause(e) }
                }
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                Errors.throwIfFatal(e)
                throw NullPointerException("subscribeActual failed").apply { initCause(e) }
            }

            // Set only after the click pipeline is in place, so view callbacks reach this holder.
            listener = this@RideOfferHolder
        }
        pickupTimeBlock.apply {
            pickupView = view.findViewById(R.id.pickup_time)
            estTimeView = view.findViewById(R.id.est_time)
        }
        routeView.bindViews(view)
        commentBlock.apply {
            commentView = view.findViewById(R.id.comment)
            commentBlockView = view.findViewById(R.id.comment_block)
        }
        optionsBlock.apply {
            optionsView = view.findViewById(R.id.options)
            optionsBlockView = view.findViewById(R.id.options_block)
        }

        mapController.bind(
            view,
            true,
            mapMarkers,
            GroundApp.getInstance().component().mapConfig()
        )
        // onStart and onStop share this one middleware instance. Because Pair compares by value,
        // the entry removed in onStop matches the one added in onStart.
        val countdownMiddleware = SimpleMiddleware()
        lifecycleView.addListener(object : ViewLifecycle.LifecycleListener {
            override fun onDestroy() {
            }

            override fun onStart() {
                GroundApp.getInstance().store.middlewares.entries
                    .add(
                        Pair(
                            ExpiredOfferCountdownAction::class.java,
                            countdownMiddleware
                        )
                    )
                // Started only after it is registered in the store, and stopped in onStop before
                // it is removed.
                countdownMiddleware.start()
            }

            override fun onStop() {
                countdownMiddleware.stop()
                GroundApp.getInstance().store.middlewares.entries.remove(
                    Pair(
                        ExpiredOfferCountdownAction::class.java,
                        countdownMiddleware
                    )
                )
            }
        })

        // Redraws the offer through handleState, with the offer taken from toRideOffer. The second
        // lambda picks the accepted and rejected flags out of that offer.
        bindState(
            this,
            ::toRideOffer,
            { state -> Pair(state.accepted, state.rejected) },
            ::handleState
        )
        // A negative remaining time maps to null, so handleTick is only given values of zero or
        // more.
        bindEffect(
            this,
            { state -> toRideOffer(state)?.msUntilExpired?.takeIf { it >= 0L } },
            ::handleTick
        )
        bindEffect(
            this,
            ApplicationState::permissionState,
            ::handlePermissionState
        )
        // Reports the ride id of each offer shown to RideOfferTracker.acceptOpen.
        bindEffect(
            this,
            { state -> toRideOffer(state)?.ride?.rideId },
            RideOfferTracker::acceptOpen
        )
    }

    override fun dispose() {
        // Dispatches the refuse marker built by the last handleState call, if any offer was bound.
        offerSubscription?.let { dispatch(it) }
    }

    override fun cancelCountdown() {
        super.cancelCountdown()
        // Message 1 is the one posted in handleState to start PickupTicker, so removing it stops
        // the pickup ticking.
        pickupTimeBlock.handler?.removeMessages(1)
    }

    private fun handlePermissionState(state: PermissionState) {
        // The map shows the user's location only while the location permission is granted.
        mapMarkers.proxy.setLocationEnabled(state.location == PermissionStatus.Granted)
    }

    private fun handleTick(millis: Long) {
        // Rounds up to whole seconds: 2500 ms gives 1 + 2 = 3, and 0 ms still shows 1.
        val seconds = (1 + millis / 1000).toInt()
        val text = views.context.resources.getQuantityString(
            R.plurals.time_left_seconds,
            seconds,
            seconds.toString()
        )

        views.timeLeftText.text = text
    }

    private fun handleState(state: HomeModalState.RideOfferState) {
        val ride = state.ride
        // Both score views are hidden first and shown again only for a positive score change, so a
        // previous offer's score does not linger.
        views.acceptScore.visibility = View.GONE
        views.acceptDescription.visibility = View.GONE

        if (ride.gamification != null) {
            val intValue = ride.gamification.score_change

            if (intValue > 0) {
                views.acceptScore.visibility = View.VISIBLE
                views.acceptScore.text = "+$intValue"
                val diamond = views.context.resources.getDrawable(R.drawable.diamond_s)
                diamond.setBounds(0, 0, diamond.intrinsicWidth, diamond.intrinsicHeight)
                views.acceptDescription.visibility = View.VISIBLE
                views.acceptDescription.text = views.context.getString(R.string.score_will_earn)
            }
        }
        commentBlock.bind(ride.comment)
        routeView.showRoute(ride.pickup, ride.dropoff, ride.countryCode, false)

        pickupTimeBlock.ride = ride

        if (ride.isAsap) {
            pickupTimeBlock.estTimeView?.visibility = View.VISIBLE
            pickupTimeBlock.pickupView.setText(R.string.asap)
            // The pickup ticker is started only when the layout has an estimate view to update.
            if (pickupTimeBlock.estTimeView != null) {
                pickupTimeBlock.handler = pickupTimeBlock.PickupTicker()
                pickupTimeBlock.handler?.sendEmptyMessage(1)
            }
        } else {
            pickupTimeBlock.estTimeView?.visibility = View.GONE
            // A scheduled ride must carry a pickup date-time; if it is missing, this throws
            // IllegalStateException.
            val pickupDateTime = ride.pickupDateTime ?: throw IllegalStateException()
            val localDate = pickupDateTime.toLocalDate()
            val offset = pickupDateTime.offset
            // Today is taken in the pickup's own offset. A pickup later the same day shows only a
            // time of day, and any other day shows a long date.
            val nowDate = LocalDate.now(offset)
            val dateTimeString = if (localDate.isEqual(nowDate)) {
                timeOfDayFormatter.format(pickupDateTime)
            } else {
                longDateFormatter.format(pickupDateTime)
            }

            val dateTime =
                pickupTimeBlock.context.resources.getString(
                    R.string.scheduled_time,
                    dateTimeString
                )
            pickupTimeBlock.pickupView.text = dateTime
            if (pickupTimeBlock.estTimeView != null) {
                pickupTimeBlock.handler = pickupTimeBlock.PickupTicker()
                pickupTimeBlock.handler?.sendEmptyMessage(1)
            }
        }

        optionsBlock.bind(ride.options)

        // An offer that is neither accepted nor rejected starts the expiry countdown; once it is
        // accepted or rejected, the countdown is stopped.
        if (!state.accepted && !state.rejected) {
            dispatch(ExpiredOfferCountdownAction.StartCountDown(ride))
        } else {
            if (state.accepted) {
                views.timeLeftText.text = views.context.getString(R.string.accepting_job)
                views.progressBar.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // progress bar shows.
                views.acceptButton.visibility = View.INVISIBLE
                dispatch(ExpiredOfferCountdownAction.StopCountdown)
            } else if (state.rejected) {
                dispatch(ExpiredOfferCountdownAction.StopCountdown)
            }
        }
        mapMarkers.proxy.showPickup(ride.pickup, null)
        // Kept so dispose can dispatch it when the screen goes away.
        offerSubscription =
            RefuseRideMarker.create(
                state.ride.rideId,
                state.offerId
            )
    }
}
