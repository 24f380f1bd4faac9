/*
 * Actions for the earnings state: Done carries the loaded earnings, Loading carries nothing, and
 * Error carries a SupportMessage.
 */
package com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys

import androidx.annotation.Keep
import unnamed.DriverEarnings
import unnamed.EarningsStateAction
import unnamed.SupportMessage

@Keep
sealed class DriverEarningsStateAction : EarningsStateAction {

    @Keep
    data class Done(val earnings: DriverEarnings) : DriverEarningsStateAction()

    @Keep
    object Loading : DriverEarningsStateAction()

    @Keep
    data class Error(val notification: SupportMessage) : DriverEarningsStateAction()
}
