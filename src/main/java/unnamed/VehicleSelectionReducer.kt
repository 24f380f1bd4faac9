/*
 * Turns the three outcomes of a load into status changes on the selection state; only a finished
 * load changes the vehicle list.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.Status
import com.ixratia.groundio.architecture.screens.home.vehicle.AvailableVehiclesStateAction
import com.ixratia.groundio.architecture.screens.home.vehicle.VehicleSelectionState

/**
 * Keeps the available vehicles as they load; a vehicle change leaves the list as it is.
 */
object VehicleSelectionReducer : Reducer<VehicleSelectionAction, VehicleSelectionState, ApplicationState> {
    override fun reduce(action: VehicleSelectionAction, state: VehicleSelectionState, appState: ApplicationState): VehicleSelectionState =
        when (action) {
            // Loading and Error copy the state, so the vehicles from the last finished load stay
            // listed. Done builds a new state from the new list alone.
            AvailableVehiclesStateAction.Loading -> state.copy(status = Status.Loading)
            is AvailableVehiclesStateAction.Done -> VehicleSelectionState(action.vehicles, Status.Done)
            is AvailableVehiclesStateAction.Error -> state.copy(status = Status.Error(action.notification))
            else -> state
        }
}
