/*
 * Writes each switch action's value to storage as the action passes. When the home map is
 * attached, it reads all five values back and dispatches them as one UpdateMapState, which
 * MapSettingsReducer turns into the whole settings state.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAttachedAction
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction

/**
 * Keeps the map settings in [MapSettingsStorage]: each switch is saved, and the saved settings are
 * put in the store when the home map is attached.
 */
class MapSettingsMiddleware(private val storage: MapSettings) : Middleware<Action> {

    override fun handle(action: Action, state: ApplicationState): Boolean {
        // Actions not listed here pass through without effect.
        when (action) {
            is MapSettingsAction.SwitchHeatMap -> storage.isDemandHeatmapEnabled = action.enabled
            is MapSettingsAction.SwitchTraffic -> storage.setTrafficEnabled(action.enabled)
            is MapSettingsAction.SwitchFollowing -> storage.isFollowingEnabled = action.enabled
            is MapSettingsAction.SwitchInCurrentLocation -> storage.isInCurrentLocation = action.enabled
            is MapSettingsAction.SwitchNavigatorType -> storage.setNavigatorType(action.navigatorType)
            // The argument order must match UpdateMapState's: heatmap, traffic, following,
            // in-current-location, navigator type. Swapping two of the booleans would still
            // compile.
            HomeMapAttachedAction -> ActionDispatcher.dispatch(
                MapSettingsAction.UpdateMapState(
                    storage.isDemandHeatmapEnabled, storage.isTrafficEnabled, storage.isFollowingEnabled,
                    storage.isInCurrentLocation, storage.getNavigatorType()
                )
            )
        }
        // Returns false for every action, whether it was handled or not.
        return false
    }
}
