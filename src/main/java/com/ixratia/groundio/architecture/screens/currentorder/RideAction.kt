/*
 * Screen actions that bring ride data in, either as a price change keyed by ride id or as a new
 * ride with its remote events.
 */
package com.ixratia.groundio.architecture.screens.currentorder

import androidx.annotation.Keep
import unnamed.CurrencyHolder
import unnamed.PriceHolder
import unnamed.RemoteEvent
import unnamed.Ride
import unnamed.ScreenAction

@Keep
sealed class RideAction : ScreenAction {

    @Keep
    data class RidePriceUpdate(
        val rideId: String,
        override val price: Double,
        override val currency: String?
    ) : RideAction(), PriceHolder, CurrencyHolder {

        override fun toString(): String =
            "RidePriceUpdate(rideId=$rideId, price=$price" +
                ", currency=$currency)"
    }

    @Keep
    data class RideInfo(
        val ride: Ride?,
        val remoteEvents: List<RemoteEvent>?
    ) : RideAction() {

        /**
         * Prints the ride id and the event count instead of the full objects; each shows null when
         * absent.
         */
        override fun toString(): String = "${javaClass.simpleName}" +
            "(ride?.rideId=${ride?.rideId}" +
            ",remoteEvents?.size=${remoteEvents?.size}" +
            ")"
    }
}
