/*
 * Request to select one vehicle by its vehicleId.
 */
package com.ixratia.groundio.architecture.screens.home.vehicle

import androidx.annotation.Keep
import unnamed.VehicleRequest

@Keep
data class SelectVehicleAction(val vehicleId: String) : VehicleRequest
