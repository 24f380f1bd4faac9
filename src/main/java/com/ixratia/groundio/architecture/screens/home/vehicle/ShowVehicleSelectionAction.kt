/*
 * Singleton modal action to show vehicle selection, printed by a fixed name.
 */
package com.ixratia.groundio.architecture.screens.home.vehicle

import androidx.annotation.Keep
import unnamed.ModalAction

@Keep
object ShowVehicleSelectionAction : ModalAction {
    override fun toString(): String = "ShowVehicleSelectionAction"
}
