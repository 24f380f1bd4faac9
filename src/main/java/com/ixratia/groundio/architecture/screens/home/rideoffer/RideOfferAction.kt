package com.ixratia.groundio.architecture.screens.home.rideoffer

import androidx.annotation.Keep
import unnamed.Ride
import unnamed.RideRejectType
import unnamed.RideStatus2
import unnamed.ScreenAction

/**
 * The life of a ride offer: what the server sends about it and what the driver does with it.
 */
@Keep
sealed class RideOfferAction : ScreenAction {
    @Keep data class RideOfferReceived(val ride: Ride) : RideOfferAction()
    @Keep data class DoRideAccept(val rideId: String, val offerId: String?) : RideOfferAction()
    @Keep object DoRideRefuse : RideOfferAction()
    @Keep object DoRideQueueRefuse : RideOfferAction()
    @Keep data class RideSetReceived(val ride: Ride) : RideOfferAction()
    @Keep data class DoRideSet(val ride: Ride) : RideOfferAction()
    @Keep data class RideOfferExpired(val ride: Ride) : RideOfferAction()
    @Keep data class AlertRideReject(val isTimeout: Boolean) : RideOfferAction()
    @Keep data class RideRejectReceived(val rideId: String, val rejectType: RideRejectType?) : RideOfferAction()
    @Keep object RideRejected : RideOfferAction()
    @Keep data class RideCancelReceived(val rideId: String, val reason: String?) : RideOfferAction()
    @Keep data class RideFailReceived(val rideId: String, val reason: String?) : RideOfferAction()
    @Keep data class RideTerminal(val rideId: String, val status: RideStatus2) : RideOfferAction()
}
