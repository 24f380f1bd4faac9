package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.vehicle.VehicleSelectionState

/**
 * VehicleSelectionAction has no members yet, so the state is kept as it is.
 */
object VehicleSelectionReducer : Reducer<VehicleSelectionAction, VehicleSelectionState, ApplicationState> {
    override fun reduce(action: VehicleSelectionAction, state: VehicleSelectionState, appState: ApplicationState): VehicleSelectionState = state
}
