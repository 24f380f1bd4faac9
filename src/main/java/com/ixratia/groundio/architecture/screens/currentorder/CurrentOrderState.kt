/*
 * Snapshot of the current order screen: the ride, plus any modal or dropoff picker open over it.
 */
package com.ixratia.groundio.architecture.screens.currentorder

import androidx.annotation.Keep
import unnamed.Ride

@Keep
data class CurrentOrderState(
    val ride: Ride?,
    val modalState: CurrentOrderModalState? = null,
    val goServingAfterResolveDropoff: Boolean = false,
    val dropoffPickerState: CurrentOrderDropoffPickerState? = null,
) {
    /**
     * True if either overlay is set; false only when both are null.
     */
    fun canGoBack(): Boolean = modalState != null || dropoffPickerState != null

    /**
     * Logs only the ride's id and status and leaves out null overlays.
     */
    override fun toString(): String = "CurrentOrderState(" +
        "ride.rideId=${ride?.rideId}," +
        "ride.status=${ride?.status}" +
        "${if (modalState == null) "" else ",modalState=$modalState"}" +
        ",goServingAfterResolveDropoff=$goServingAfterResolveDropoff" +
        "${if (dropoffPickerState == null) "" else ",dropoffPickerState=$dropoffPickerState"}" +
        ")"

}
