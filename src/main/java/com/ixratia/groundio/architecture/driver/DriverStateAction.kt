/*
 * Reports the progress of loading the driver as Loading, Error with a support message, or Done
 * with the loaded Driver, parallel to the three Status cases. Every case is both a driver action
 * and a state action.
 */
package com.ixratia.groundio.architecture.driver

import androidx.annotation.Keep
import unnamed.ActionSource
import unnamed.CancelListener
import unnamed.ChangeObserver
import unnamed.DoneMarker
import unnamed.Driver
import unnamed.DriverAction2
import unnamed.DriverMarker
import unnamed.DriverUpdateMarker
import unnamed.EarningsMarker
import unnamed.NavigationMarker
import unnamed.ProfileAction2
import unnamed.SettingsMarker
import unnamed.StateAction
import unnamed.StatusMarker
import unnamed.SupportMarker
import unnamed.SupportMessage
import unnamed.TripMarker
import unnamed.WalletMarker

@Keep
sealed class DriverStateAction : DriverAction2, StateAction {
    @Keep
    object Loading : DriverStateAction() {
        override fun toString() = this::class.java.simpleName
    }

    /**
     * Keeps the generated data-class toString, so the notification appears in its text.
     */
    @Keep
    data class Error(
        val notification: SupportMessage
    ) : DriverStateAction()

    /**
     * The many marker interfaces let any handler keyed on one of them receive this result. The
     * driver property overrides one declared by those interfaces.
     */
    @Keep
    data class Done(
        override val driver: Driver
    ) : DriverStateAction(), CancelListener, DoneMarker, DriverMarker, StatusMarker, TripMarker,
        ChangeObserver, ActionSource, WalletMarker, SettingsMarker, SupportMarker, EarningsMarker, ProfileAction2,
        NavigationMarker, DriverUpdateMarker {

        /**
         * Prints just "Done", keeping driver data out of logs.
         */
        override fun toString() = this::class.java.simpleName
    }
}
