/*
 * The load status of the incentives screen, which is Loading, Done or an Error carrying a
 * SupportMessage. Every case builds its toString from classNameOf of its own class.
 */
package com.ixratia.groundio.architecture.screens.home.profile.incentives

import androidx.annotation.Keep
import unnamed.SupportMessage
import unnamed.classNameOf

@Keep
sealed class IncentivesStatus {
    @Keep
    object Loading : IncentivesStatus() {
        override fun toString(): String = classNameOf(Loading::class.java)
    }

    @Keep
    object Done : IncentivesStatus() {
        override fun toString(): String = classNameOf(Done::class.java)
    }

    @Keep
    data class Error(val notification: SupportMessage) :
        IncentivesStatus() {
        /**
         * The notification is left out, so a printed Error shows only its class name, while
         * equality still compares the message.
         */
        override fun toString(): String = classNameOf(Error::class.java)
    }

}
