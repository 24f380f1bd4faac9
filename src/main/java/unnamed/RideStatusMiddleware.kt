/*
 * Translates current-order screen actions into outgoing ride events, local ride updates and
 * analytics. Most branches read the current ride from application state and pass an outgoing event
 * to sendRideEvent. That method dispatches the event and, when the event carries a ride state,
 * also dispatches a copy of the ride with that status plus a change notice. Pickup confirmation
 * and rating dispatch other actions directly. handle always returns false.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.reminder.CurrentOrderChanged
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.home.ridedone.RideDoneAction
import com.ixratia.groundio.architecture.websocket.OutgoingRideEventAction

internal class RideStatusMiddleware : Middleware<RideScreenAction> {
    /**
     * The order is fixed: the outgoing event goes first, then UpdateCurrent, then
     * CurrentOrderChanged. Without a rideState the local ride stays unchanged.
     */
    fun sendRideEvent(action: OutgoingRideEventAction, ride: Ride) {
        ActionDispatcher.dispatch(action)
        val status = action.rideEvent.rideState
        if (status != null) {
            val newRide = ride.copy(status = status)
            ActionDispatcher.dispatch(CurrentOrderAction.UpdateCurrent(newRide))
            ActionDispatcher.dispatch(CurrentOrderChanged)
        }
    }

    override fun handle(action: RideScreenAction, state: ApplicationState): Boolean {
        val screenAction = action as RideScreenAction
        state as ApplicationState
        when {
            // Arrival, met and no-show events need a current ride; when there is none, nothing is
            // sent.
            screenAction == CurrentOrderAction.GoToStateArrived -> {
                val ride = state.currentRide
                ride?.run {
                    val outgoingRideAction = OutgoingRideEventAction.Arrive(rideId)
                    sendRideEvent(outgoingRideAction, this)
                }
            }
            screenAction == CurrentOrderAction.GoToStateServing -> {
                val ride = state.currentRide
                ride?.run {
                    val outgoingRideAction = OutgoingRideEventAction.Met(rideId)
                    sendRideEvent(outgoingRideAction, this)
                }
            }
            // Starting the ride: a mandatory-dropoff driver picks the missing dropoff first (then
            // the ride goes serving), otherwise the start is confirmed unless that is to be skipped.
            screenAction is CurrentOrderAction.TryPob -> ActionDispatcher.dispatch(when {
                // The flag must be exactly true and the dropoff absent. A missing driver state or
                // driver counts as not mandatory.
                state.driverState?.driver?.mandatory_dropoff == true && state.currentRide?.dropoff == null -> CurrentOrderAction.ConfirmResolveDropoff
                screenAction.ignoreConfirmation -> CurrentOrderAction.GoToStateServing
                else -> CurrentOrderAction.ConfirmPob
            })
            screenAction is CurrentOrderAction.DropoffResolved -> {
                val currentOrderState = state.currentOrderState
                // A Met event is sent only when the order state asked to go serving after the
                // dropoff was resolved. It uses the ride from the action, not the one in state.
                if (currentOrderState?.goServingAfterResolveDropoff == true) {
                    val ride = screenAction.ride
                    val outgoingRideAction = OutgoingRideEventAction.Met(ride.rideId)
                    sendRideEvent(outgoingRideAction, ride)
                }
            }
            screenAction == CurrentOrderAction.DoOnNoShow -> {
                val ride = state.currentRide
                ride?.run {
                    val outgoingRideAction = OutgoingRideEventAction.NoShow(rideId)
                    sendRideEvent(outgoingRideAction, this)
                }
            }
            screenAction is CurrentOrderAction.Done -> {
                val ride = state.currentRide
                if (ride != null) {
                    sendRideEvent(OutgoingRideEventAction.Done(ride.rideId), ride)
                    // Analytics fire only for the CONFIRM_DONE source, compared by reference, and
                    // only after the Done event is sent. The event records the Completed type, no
                    // reason and the ride id.
                    if (screenAction.parkingContext === PurchasesSource.CONFIRM_DONE) {
                        AnalyticsLogger.instance.logEvent(
                            "Ride - End",
                            eventProperties(
                                mapOf(
                                    "type" to RideEndType.Completed,
                                    "reason" to null,
                                    "id" to ride.rideId
                                )
                            ),
                            setOf(AnalyticsSource.SNOWPLOW, AnalyticsSource.BRAZE)
                        )
                    }
                }
            }
            screenAction is CurrentOrderAction.GoPurchases -> {
                // Opening receipts is logged only from the CONFIRM_DONE source, with no
                // properties.
                if (screenAction.parkingContext === PurchasesSource.CONFIRM_DONE) {
                    AnalyticsLogger.instance.logEvent(
                        "Ride - Receipts - Open",
                        null,
                        setOf(AnalyticsSource.SNOWPLOW, AnalyticsSource.BRAZE)
                    )
                }
            }
            screenAction is RideDoneAction.RateRide -> {
                // Rating reads the ride from the ride-done state, not from currentRide.
                val data = StateSelectors.rideDoneState(state)?.ride
                if (data != null) {
                    when {
                        // A rating of zero or below is only logged. For example, rating 4
                        // dispatches Rate(rideId, 4), while rating 0 just writes the log line.
                        screenAction.rating > 0 -> ActionDispatcher.dispatch(OutgoingRideEventAction.Rate(data.rideId, screenAction.rating))
                        else -> Logger.instance.log("passenger rating is not set, ride.rate event skip.")
                    }
                }
            }
        }
        return false
    }

    override fun start() {}

    override fun stop() {}

    override fun toString(): String {
        return "RideStatusChangeMiddleware"
    }
}
