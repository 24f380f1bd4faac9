/*
 * Rating actions after a ride, each usable as both RideDoneEvent and RideScreenAction; both carry
 * an Int rating.
 */
package com.ixratia.groundio.architecture.screens.home.ridedone

import androidx.annotation.Keep

import unnamed.RideDoneEvent
import unnamed.RideScreenAction

@Keep
sealed class RideDoneAction : RideDoneEvent, RideScreenAction {
    @Keep
    data class SetRating(val rating: Int) : RideDoneAction()

    @Keep
    data class RateRide(val rating: Int) : RideDoneAction()
}
