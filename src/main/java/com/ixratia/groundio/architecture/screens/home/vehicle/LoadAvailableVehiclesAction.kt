/*
 * Singleton request to load the available vehicles, printed by a fixed name.
 */
package com.ixratia.groundio.architecture.screens.home.vehicle

import androidx.annotation.Keep
import unnamed.VehicleRequest

@Keep
object LoadAvailableVehiclesAction : VehicleRequest {
    override fun toString(): String = "LoadAvailableVehiclesAction"
}
