/*
 * An event that carries the single Incentive whose details are to be shown.
 */
package com.ixratia.groundio.architecture.screens.home.profile.incentiveshistory

import androidx.annotation.Keep
import unnamed.Incentive
import unnamed.ScrollableSink

@Keep
data class ShowIncentiveDetails(val item: Incentive) : ScrollableSink
