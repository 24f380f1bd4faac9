/*
 * An Rx Function that reads the ride out of a ride offer modal state.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.HomeModalState
import io.reactivex.rxjava3.functions.Function

/**
 * The ride an offer is for.
 */
object RideOfferSelector : Function<HomeModalState.RideOfferState, Ride> {
    override fun apply(offer: HomeModalState.RideOfferState): Ride = offer.ride
}
