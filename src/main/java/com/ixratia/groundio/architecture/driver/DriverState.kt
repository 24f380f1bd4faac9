/*
 * Holds the current driver, its load status, and the incentive and earnings sub-states, all
 * defaulted so that an empty instance starts as Loading with no driver.
 */
package com.ixratia.groundio.architecture.driver

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.Status
import com.ixratia.groundio.architecture.screens.home.profile.brazeincentives.BrazeIncentivesState
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DriverEarningsState
import com.ixratia.groundio.architecture.screens.home.profile.incentives.IncentivesState
import unnamed.Driver

/**
 * General driver state
 */
@Keep
data class DriverState(
    val driver: Driver? = null,
    val status: Status = Status.Loading,
    val brazeIncentivesState: BrazeIncentivesState = BrazeIncentivesState(),
    val incentivesState: IncentivesState = IncentivesState(),
    val earningsState: DriverEarningsState = DriverEarningsState(),
) {
    /**
     * Reports only whether a driver exists and the status, leaving driver details and the
     * sub-states out of logs.
     */
    override fun toString(): String {
        return "DriverState(" +
                "hasDriver=${driver != null}, status=$status)"
    }
}
