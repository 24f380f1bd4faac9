/*
 * Singleton with no data for the vehicle selection modal view.
 */
package com.ixratia.groundio.architecture.screens.home.vehicle

import androidx.annotation.Keep

@Keep
object VehicleSelectionModalViewState {
    override fun toString(): String = "VehicleSelectionModalViewState"
}
