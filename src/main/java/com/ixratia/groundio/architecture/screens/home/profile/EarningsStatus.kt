/*
 * Tracks an earnings load as not started, in flight, finished, or failed with a support message.
 */
package com.ixratia.groundio.architecture.screens.home.profile

import androidx.annotation.Keep
import unnamed.SupportMessage
import unnamed.simpleName

@Keep
sealed class EarningsStatus {
    /**
     * Empty keeps the default object toString, unlike the other cases.
     */
    @Keep
    object Empty : EarningsStatus()

    @Keep
    object Loading : EarningsStatus() {
        override fun toString(): String = simpleName()
    }

    @Keep
    object Done : EarningsStatus() {
        override fun toString(): String = simpleName()
    }

    /**
     * toString omits the notification and prints only the result of simpleName().
     */
    @Keep
    data class Error(val notification: SupportMessage) : EarningsStatus() {
        override fun toString(): String = simpleName()
    }
}
