/*
 * Earnings status: Loading, Done, or Error with a SupportMessage; each overrides toString with
 * DialogManager.describe of its own class.
 */
package com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys

import androidx.annotation.Keep
import unnamed.DialogManager
import unnamed.SupportMessage

@Keep
sealed class DriverEarningsStatus {

    @Keep
    object Loading : DriverEarningsStatus() {
        override fun toString() = DialogManager.describe(Loading::class.java)
    }

    @Keep
    object Done : DriverEarningsStatus() {
        override fun toString() = DialogManager.describe(Done::class.java)
    }

    /**
     * toString ignores notification, so errors with different messages print alike, though
     * data-class equals still tells them apart.
     */
    @Keep
    data class Error(val notification: SupportMessage) : DriverEarningsStatus() {
        override fun toString() = DialogManager.describe(Error::class.java)
    }
}
