/*
 * Each switch copies the state with one field changed, and UpdateMapState builds a fresh state
 * from the saved values; appState is never read.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState

/**
 * Each switch sets its own field; UpdateMapState sets them all at once.
 */
object MapSettingsReducer : Reducer<MapSettingsAction, MapSettingsState, ApplicationState> {
    /**
     * The when has no else branch, so it must cover every MapSettingsAction; a new action type
     * will not compile until it gets a branch here.
     */
    override fun reduce(action: MapSettingsAction, state: MapSettingsState, appState: ApplicationState): MapSettingsState =
        when (action) {
            is MapSettingsAction.SwitchHeatMap -> state.copy(showHeatMap = action.enabled)
            is MapSettingsAction.SwitchTraffic -> state.copy(showTraffic = action.enabled)
            is MapSettingsAction.SwitchFollowing -> state.copy(isFollowing = action.enabled)
            is MapSettingsAction.SwitchInCurrentLocation -> state.copy(inCurrentLocation = action.enabled)
            is MapSettingsAction.SwitchNavigatorType -> state.copy(navigatorType = action.navigatorType)
            is MapSettingsAction.UpdateMapState -> MapSettingsState(
                action.heatMapEnabled, action.trafficEnabled, action.followingEnabled,
                action.inCurrentLocation, action.navigatorType
            )
        }
}
