/*
 * Immutable state holding an incentive list that stays null unless one is supplied.
 */
package com.ixratia.groundio.architecture.screens.home.profile.brazeincentives

import androidx.annotation.Keep
import unnamed.BrazeIncentive

@Keep
data class BrazeIncentivesState(val incentives: List<BrazeIncentive>? = null)
