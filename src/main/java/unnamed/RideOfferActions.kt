/*
 * Builds the accept action without dispatching it; offerId may be null.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction

/**
 * The action the offer's accept button sends.
 */
object RideOfferActions {
    fun create(rideId: String, offerId: String?): Action = RideOfferAction.DoRideAccept(rideId, offerId)
}
