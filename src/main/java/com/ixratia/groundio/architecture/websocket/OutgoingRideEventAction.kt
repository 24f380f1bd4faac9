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
}
