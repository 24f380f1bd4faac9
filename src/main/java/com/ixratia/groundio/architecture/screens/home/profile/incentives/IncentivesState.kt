/*
 * Immutable state of the incentives screen: the load status, the chosen date filter, and the
 * incentive list, which is null until it is set.
 */
package com.ixratia.groundio.architecture.screens.home.profile.incentives

import androidx.annotation.Keep
import unnamed.DateOption
import unnamed.Incentive

@Keep
data class IncentivesState(
    val status: IncentivesStatus = IncentivesStatus.Loading,
    val filter: DateOption = DateOption.TODAY,
    val incentives: List<Incentive>? = null
)
