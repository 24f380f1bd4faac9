/*
 * Holds the vehicle list and its load status, starting empty and Loading.
 */
package com.ixratia.groundio.architecture.screens.home.vehicle

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.Status

@Keep
data class VehicleSelectionState(
    val vehicles: List<VehicleWithLicensePlate> = listOf(),
    val status: Status = Status.Loading
) {

    /**
     * Prints only the count, e.g. vehicles.size=3, never the vehicles.
     */
    override fun toString(): String = "VehicleSelectionState(vehicles.size=${vehicles.size}, $status)"
}
