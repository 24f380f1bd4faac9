/*
 * Defines a single state action, Updated, which carries a non-null incentive list, unlike the
 * nullable list kept in the state.
 */
package com.ixratia.groundio.architecture.screens.home.profile.brazeincentives

import androidx.annotation.Keep
import unnamed.BrazeIncentive
import unnamed.BrazeStateAction

@Keep
sealed class DriverIncentivesBrazeStateAction : BrazeStateAction {
    @Keep
    data class Updated(val incentives: List<BrazeIncentive>) : DriverIncentivesBrazeStateAction()
}
