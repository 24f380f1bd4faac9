package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState

object Animations : (ApplicationState) -> MapSettingsState {
    /**
     * Home's map settings, for the map settings sheet shown over Home's map.
     */
    override fun invoke(appState: ApplicationState) = toMapSettings(appState) ?: MapSettingsState()
}
