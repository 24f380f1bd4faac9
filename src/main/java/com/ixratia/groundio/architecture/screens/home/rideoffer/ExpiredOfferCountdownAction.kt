/*
 * Actions for an offer expiry countdown: start with a Ride, tick with milliseconds left, stop.
 */
package com.ixratia.groundio.architecture.screens.home.rideoffer

import androidx.annotation.Keep

import unnamed.ClassNames
import unnamed.OfferAction
import unnamed.Ride

@Keep
sealed class ExpiredOfferCountdownAction : OfferAction {
    @Keep
    data class StartCountDown(val ride: Ride) : ExpiredOfferCountdownAction() {
        /**
         * Replaces the data class toString, which would list the Ride, with a class-derived name.
         */
        override fun toString(): String = ClassNames.nameOf(StartCountDown::class.java)
    }

    @Keep
    data class CountdownTick(val msUntilExpired: Long) : ExpiredOfferCountdownAction() {
        /**
         * Likewise leaves msUntilExpired out of the string.
         */
        override fun toString(): String = ClassNames.nameOf(CountdownTick::class.java)
    }

    @Keep
    object StopCountdown : ExpiredOfferCountdownAction() {
        override fun toString(): String = ClassNames.nameOf(StopCountdown::class.java)
    }
}
