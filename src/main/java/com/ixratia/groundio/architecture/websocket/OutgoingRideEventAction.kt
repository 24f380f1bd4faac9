package com.ixratia.groundio.architecture.websocket

import androidx.annotation.Keep
import unnamed.Action
import unnamed.RideEvent

/**
 * A ride event the driver sends to the server over the MDT socket.
 */
@Keep
sealed class OutgoingRideEventAction(val rideEvent: RideEvent) : Action {
    abstract val rideId: String

    @Keep data class Accept(override val rideId: String, val offerId: String?) : OutgoingRideEventAction(RideEvent.Accept)
    @Keep data class Refuse(override val rideId: String, val offerId: String?) : OutgoingRideEventAction(RideEvent.Refuse)
    @Keep data class Arrive(override val rideId: String) : OutgoingRideEventAction(RideEvent.Arrive)
    @Keep data class Met(override val rideId: String) : OutgoingRideEventAction(RideEvent.Met)
    @Keep data class NoShow(override val rideId: String) : OutgoingRideEventAction(RideEvent.NoShow)
    @Keep data class Done(override val rideId: String) : OutgoingRideEventAction(RideEvent.Done)
    @Keep data class Rate(override val rideId: String, val rating: Int) : OutgoingRideEventAction(RideEvent.Rate)
}
