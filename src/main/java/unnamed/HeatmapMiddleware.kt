/*
 * Turns the heatmap interactor on or off after every action. handle() takes the map setting and
 * the driver's availability from the action when the action carries them, and from the current
 * state otherwise. It enables the interactor only when both are true. The interactor is built with
 * a HeatmapStateListener, so its state changes come back as dispatched actions. handle always
 * returns false.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction

/**
 * Middleware that enables the heatmap when both the map settings and the driver allow it
 * @see HeatmapInteractor
 */
class HeatmapMiddleware(
    createInteractor: (HeatmapInteractor.HeatmapListener) -> HeatmapInteractor
) : Middleware<Action> {

    val interactor = createInteractor(HeatmapStateListener())

    override fun start() {
        interactor.start()
    }

    override fun handle(action: Action, state: ApplicationState): Boolean {
        // A missing home screen or map settings counts as off.
        val isHeatMapEnabled: Boolean = when (action) {
            is MapSettingsAction.SwitchHeatMap -> action.enabled
            is MapSettingsAction.UpdateMapState -> action.heatMapEnabled
            else -> StateSelectors.homeScreen(state)?.mapSettings?.showHeatMap ?: false
        }

        val driverHasHeatMapAvailable: Boolean = when (action) {
            is DriverStateAction.Done -> action.driver.demand_heatmap_available
            else -> StateSelectors.driverState(state)?.driver?.demand_heatmap_available ?: false
        }

        interactor.setEnabled(isHeatMapEnabled && driverHasHeatMapAvailable)
        return false
    }

    override fun stop() {
        // no-op
    }

    override fun toString() = "HeatmapMiddleware"
}
