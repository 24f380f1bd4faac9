/*
 * Reports the stages of loading the vehicle list: Loading, then Done with the vehicles or Error
 * with a SupportMessage.
 */
package com.ixratia.groundio.architecture.screens.home.vehicle

import androidx.annotation.Keep
import unnamed.ClassNames
import unnamed.VehicleAction
import unnamed.SupportMessage

@Keep
sealed class AvailableVehiclesStateAction : VehicleAction {
    @Keep
    object Loading : AvailableVehiclesStateAction() {
        /**
         * Prints whatever ClassNames.nameOf gives for the class instead of the object's default
         * text.
         */
        override fun toString(): String = ClassNames.nameOf(Loading::class.java)
    }

    @Keep
    data class Done(val vehicles: List<VehicleWithLicensePlate>) : AvailableVehiclesStateAction() {
        /**
         * Replaces the data-class toString, so the vehicle list is never printed.
         */
        override fun toString(): String = ClassNames.nameOf(Done::class.java)
    }

    /**
     * The SupportMessage stays out of the printed text as well.
     */
    @Keep
    data class Error(val notification: SupportMessage) : AvailableVehiclesStateAction() {
        override fun toString(): String = ClassNames.nameOf(Error::class.java)
    }
}
