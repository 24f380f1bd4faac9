/*
 * Returns the current order screen's map settings, or null when no current order screen exists.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState

object CurrentOrderMapSettingsMapper : (ApplicationState) -> MapSettingsState? {
    override fun invoke(appState: ApplicationState) = StateSelectors.currentOrderScreen(appState)?.mapSettings
}
