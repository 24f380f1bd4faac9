/*
 * Pairs a vehicle with its license plate number.
 */
package com.ixratia.groundio.architecture.screens.home.vehicle

import androidx.annotation.Keep
import unnamed.Vehicle

@Keep
data class VehicleWithLicensePlate(val vehicle: Vehicle, val licensePlateNumber: CharSequence) {

    /**
     * Leaves licensePlateNumber out of the printed text.
     */
    override fun toString(): String = "VehicleWithLicensePlate(vehicle=$vehicle)"
}
