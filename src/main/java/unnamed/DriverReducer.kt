/*
 * Reduces driver-family actions into DriverState, which nests the earnings-totals and incentives
 * sub-states. Each of the three loads follows Loading, Error, Done: Loading and Error change only
 * the status and keep what was already held, while Done stores the new data. A services update
 * replaces the loaded driver's services, and any other action returns the state unchanged.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DriverEarningsState
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DriverEarningsStateAction
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DriverEarningsStatus

import com.ixratia.groundio.architecture.screens.home.profile.incentives.IncentivesStatus
import com.ixratia.groundio.architecture.screens.home.profile.stimulation.StimulationsStateAction

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.Status
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.driver.DriverStateAction

/**
 * The driver's load states set the status; Done also sets the loaded driver. Other driver
 * actions keep the state.
 */
object DriverReducer : Reducer<DriverAction2, DriverState, ApplicationState> {
    override fun reduce(action: DriverAction2, state: DriverState, appState: ApplicationState): DriverState =
        when (action) {
            DriverStateAction.Loading -> state.copy(status = Status.Loading)
            is DriverStateAction.Error -> state.copy(status = Status.Error(action.notification))
            is DriverStateAction.Done -> state.copy(driver = action.driver, status = Status.Done)
            DriverEarningsStateAction.Loading -> state.copy(earningsState = state.earningsState.copy(status = DriverEarningsStatus.Loading))
            is DriverEarningsStateAction.Error -> state.copy(earningsState = state.earningsState.copy(status = DriverEarningsStatus.Error(action.notification)))
            is DriverEarningsStateAction.Done -> state.copy(earningsState = DriverEarningsState(DriverEarningsStatus.Done, action.earnings))
            StimulationsStateAction.Loading -> state.copy(incentivesState = state.incentivesState.copy(status = IncentivesStatus.Loading))
            is StimulationsStateAction.Error -> state.copy(incentivesState = state.incentivesState.copy(status = IncentivesStatus.Error(action.notification)))
            is StimulationsStateAction.Done -> state.copy(incentivesState = state.incentivesState.copy(status = IncentivesStatus.Done, incentives = action.incentives))
            is DriverServicesUpdate.Available -> state.copy(driver = state.driver?.copy(services = action.services))
            else -> state
        }
}
