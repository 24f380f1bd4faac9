package unnamed

import android.content.Context

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.websocket.OutgoingRideEventAction

import java.time.Instant

/**
 * Reacts to ride offer actions by sending ride events, starting or stopping the offer alert and
 * dispatching state and screen updates.
 */
class RideOfferMiddleware(
    private val context: Context,
    appComponent: AppComponent,
    authComponent: AuthComponent
) : Middleware<AppAction>, RideOfferController.Listener {
    private val preferences = authComponent.preferences
    private val soundPlayer = appComponent.audioPlayer
    private val rideOfferController = appComponent.rideOfferController

    init {
        rideOfferController.listener = this
    }

    /**
     * The offer id may be null and is passed through unchanged. Only the outgoing event is
     * dispatched; the caller dismisses the offer alert.
     */
    fun refuseRide(rideId: String, offerId: String?) {
        dispatch(OutgoingRideEventAction.Refuse(rideId, offerId))
        Logger.debug("handleRideEvent: REJECT")
    }

    /**
     * Updates the stored ride only when the terminated id matches the ride in the offer state.
     * RideTerminal is dispatched either way, so a ride that is not on offer is still reported as
     * ended.
     */
    fun terminateRide(rideId: String, status: RideStatus2, state: ApplicationState) {
        val currentState = state.rideOfferState
        val currentRide = currentState?.ride?.takeIf { ride -> ride.rideId == rideId }
        if (currentRide != null) {
            dispatch(UpdateRideAction(currentRide.copy(status = status)))
        }
        dispatch(RideOfferAction.RideTerminal(rideId, status))
    }

    /**
     * The GoBack branch returns true when it handles the back press. Each branch returns a fixed
     * value, except GoBack, which depends on state.
     */
    override fun handle(action: AppAction, state: ApplicationState): Boolean {
        return when (action) {
            is RideOfferAction.RideOfferReceived -> with(state) {
                with(action.ride) {
                    Logger.debug("handleOffer: for ride %s", rideId)
                    // An expired offer is only logged. No sound, vibration or screen is shown for
                    // it.
                    if (isExpired) {
                        Logger.warn("handleOffer: ride offer is already expired")
                    } else {
                        val offerState = rideOfferState
                        val currentState = currentOrderState

                        // Only one offer or running order is handled at a time. A second offer is
                        // logged and dropped, not queued.
                        when {
                            offerState != null -> Logger.error("handleOffer: We already have offer for %s", offerState!!.ride.rideId)
                            currentState?.ride != null -> Logger.error("handleOffer: We already executing order for %s", currentState!!.ride.rideId)
                            else -> {
                                // A matching current ride only produces a warning. The new offer
                                // still replaces it.
                                currentRide?.let {
                                    if (it.rideId == rideId) {
                                        Logger.warn("handleOffer: there already ride for that id! status: %s", it.status)
                                        Logger.warn("handleOffer: rideId %s, overwriting it!", it.rideId)
                                    }
                                }

                                val audioPlayer = rideOfferController.audioPlayer
                                // The player is locked while the looping sound starts, so calls
                                // from other threads cannot interleave.
                                synchronized(audioPlayer) {
                                    audioPlayer.playSound(R.raw.newride, true)
                                }
                                // repeats the pattern until the offer is dismissed
                                rideOfferController.vibrator.vibrate(RideOfferController.VIBRATION_PATTERN, 0)

                                // The offered ride is always shown with status NEW, whatever
                                // status arrived.
                                val rideOffer = copy(status = RideStatus2.NEW)
                                dispatch(CurrentScreenAction.ShowRideOffer(rideOffer, rideOffer.offer_id))
                                DialogManager.shared.show(context, message = R.string.incoming_order)
                            }
                        }
                    }
                }
                true
            }

            is RideOfferAction.DoRideAccept -> {
                // Accept does not check the offer state. It sends the ids carried by the action.
                dispatch(OutgoingRideEventAction.Accept(action.rideId, action.offerId))
                Logger.debug("handleRideEvent: ACCEPT")
                rideOfferController.dismiss()
                AnalyticsLogger.shared.track(event = "Ride - Accept - Success",
                                             parameters = toTrackingParameters(parametersOf("id" to action.rideId)),
                                             source = sourcesOf(AnalyticsSource.SNOWPLOW))
                false
            }

            is RideOfferAction.DoRideRefuse -> with(state) {
                // With no offer in state there is nothing to refuse or track, but the alert is
                // still dismissed.
                rideOfferState?.let {
                    refuseRide(it.ride.rideId, it.offerId)
                    AnalyticsLogger.shared.track(event = "Ride - Accept - Cancel",
                                                 parameters = toTrackingParameters(parametersOf("id" to it.ride.rideId)),
                                                 source = sourcesOf(AnalyticsSource.SNOWPLOW))
                }
                rideOfferController.dismiss()
                false
            }

            is RideOfferAction.DoRideQueueRefuse -> with(state) {
                rideOfferState?.let { refuseRide(it.ride.rideId, it.offerId) }
                rideOfferController.dismiss()
                false
            }

            is RideOfferAction.RideSetReceived -> with(state) {
                with(action.ride) {
                    Logger.debug("handleSet: for %s", rideId)
                    // Copies rideId into a local so that, inside the nested scopes, the comparison
                    // uses the incoming ride's id.
                    val rideId = rideId
                    val waitingState = rideOfferState
                    // A set is applied only after this offer was accepted. Before that it is only
                    // logged.
                    if (waitingState != null && waitingState.accepted) {
                        val waitingId = waitingState.ride.rideId

                        // Fields missing from the set message keep the values from the offer.
                        // client and no_show_interval are always taken from the set, even when
                        // null.
                        if (rideId == waitingId) {
                            dispatch(RefuseRideMarker.markRefused(
                                waitingState.ride
                                    .copy(
                                        status = RideStatus2.ON_THE_WAY,
                                        dropoff = this.dropoff ?: waitingState.ride.dropoff,
                                        stops = this.stops ?: waitingState.ride.stops,
                                        client = this.client,
                                        other_passenger = this.other_passenger
                                                ?: waitingState.ride.other_passenger,
                                        no_show_interval = this.no_show_interval,
                                        gamification = this.gamification
                                                ?: waitingState.ride.gamification,
                                )
                            ))
                        } else {
                            Logger.verbose("handleSet: received set for another ride! waitingSetForId=%s, rideId=%s", waitingId, rideId)
                        }
                    } else {
                        Logger.debug("handleSet: can't receive set in state %s", state)
                    }
                }
                true
            }

            is RideOfferAction.RideOfferExpired -> with(state) {
                val rideId = action.ride.rideId
                // Counts expirations per ride id in shared preferences, starting at 0. For
                // example, a third expiry of the same ride stores 3. These counters are wiped on
                // RideRejected.
                val rejectCount = preferences.sharedPreferences.getInt("counter_$rideId", 0)
                preferences.sharedPreferences.edit().putInt("counter_$rideId", rejectCount + 1).apply()
                rideOfferController.dismiss()

                // true marks this path as an expiry, while a TIMEOUT reject dispatches false.
                dispatch(RideOfferAction.AlertRideReject(true))

                AnalyticsLogger.shared.track(event = "Ride - Accept - Fail",
                                             parameters = toTrackingParameters(parametersOf("id" to action.ride.rideId)),
                                             source = sourcesOf(AnalyticsSource.SNOWPLOW))
                false
            }

            is RideOfferAction.RideRejectReceived -> with(state) {
                val rideId = action.rideId
                val rejectType = action.rejectType
                val offerState = rideOfferState
                Logger.debug("handleReject: for $rideId and ride offer state $offerState")
                val waitingFor = offerState?.ride
                // Rejects for another ride, or with no offer pending, are ignored.
                if (waitingFor == null || rideId != waitingFor.rideId) {
                } else {
                    when (rejectType) {
                        RideRejectType.CLIENT_REJECTED -> {
                            // A client reject is handled through the expiry path: the counter goes
                            // up, the alert is dismissed and a failure is tracked.
                            dispatch(RideOfferAction.RideOfferExpired(waitingFor))
                        }

                        RideRejectType.TIMEOUT -> {
                            dispatch(RideOfferAction.AlertRideReject(false))
                            rideOfferController.dismiss()
                        }

                        else -> rideOfferController.dismiss()
                    }
                }
                true
            }

            is RideOfferAction.DoRideSet -> {
                synchronized(soundPlayer) {
                    soundPlayer.playSound(R.raw.set, false)
                }
                false
            }

            is RideOfferAction.RideCancelReceived -> with(state) {
                val rideId = action.rideId
                val reason = action.reason
                Logger.debug("handleCancel: for rideId=%s, %s", rideId, reason)
                // Read before terminateRide, so the check uses the ride as it was before the
                // termination updates it.
                val isCurrent = currentRide?.rideId == rideId
                terminateRide(rideId, RideStatus2.CANCELLED, state)
                // The message, dismissal and reject sound happen only for the current ride. Any
                // other ride is terminated silently.
                if (isCurrent) {
                    Logger.info("showing cancel message, reason: %s", reason)
                    dispatch(
                        MessageFactory.create(
                            message = when (reason) {
                                "swap" -> context.getString(R.string.current_ride_confrim_swap)
                                else -> context.getString(R.string.action_sheet_ride_reject_passenger)
                            },
                            id = newMessageId()
                        ))
                    rideOfferController.dismiss()
                    soundPlayer.playRejectSound()
                }
                true
            }

            is RideOfferAction.RideFailReceived -> with(state) {
                Logger.debug("handleFail: for rideId=%s, %s", action.rideId, action.reason)
                // Read before terminateRide, as in the cancel branch.
                val isCurrent = currentRide?.rideId == action.rideId
                terminateRide(action.rideId, RideStatus2.FAILED, state)
                if (isCurrent) {
                    dispatch(MessageFactory.create(message = context.getString(R.string.current_ride_fail), id = newMessageId()))
                    rideOfferController.dismiss()
                    soundPlayer.playRejectSound()
                }
                true
            }

            is RideOfferAction.RideRejected -> {
                // Clears every key in these preferences, not just the counter keys.
                preferences.sharedPreferences.edit().clear().apply()
                false
            }

            // Back is handled here only when no action sheet is open. Otherwise false is returned.
            GoBackAction -> with(state) {
                if (actionSheetState == null) {
                    val activeOffer = rideOfferState
                    var shouldConsume = false
                    if (activeOffer != null) {
                        if (activeOffer.accepted) {
                            // An accepted offer blocks back until expiresAfter has passed. At that
                            // exact instant, back is still blocked.
                            if (!Instant.now().isAfter(activeOffer.expiresAfter)) {
                                // back press is consumed while the accepted offer has not expired
                                shouldConsume = true
                            }
                        } else {
                            // A missing queue flag counts as false. The ride is not refused here,
                            // only a confirmation is asked for.
                            val queue = activeOffer.ride.queue ?: false
                            dispatch(ActionSheetAction.ConfirmRefuseRide(queue))
                            shouldConsume = true
                        }
                    }
                    return@with shouldConsume
                }
                return@with false
            }

            else -> false
        }
    }

    override fun toString() = "RideOfferMiddleware"

    /**
     * Stops the vibration and lets the looping sound finish instead of cutting it off.
     */
    override fun cancelOffer() {
        with(rideOfferController) {
            vibrator.cancel()
            audioPlayer.stopWhenFinished()
        }
    }

    override fun onReset() { }

}
