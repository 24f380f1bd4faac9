/*
 * Selects parts of the application state for Home's bindings. Each returns null when that part is
 * absent.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.queuezone.socket.QueueState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState

/** Home's screen state, null on other screens. */
fun toHome(state: ApplicationState): CurrentScreenState.Home? = StateSelectors.homeScreen(state)

/** The map tab's state, null when another tab is shown. */
fun toHomeMap(state: ApplicationState): HomeState.Map? = StateSelectors.homeState(state) as? HomeState.Map

/**
 * Null outside Home.
 */
fun toMapSettings(state: ApplicationState): MapSettingsState? = toHome(state)?.mapSettings

fun toQueueState(state: ApplicationState): QueueState? = StateSelectors.queueState(state)

fun toHomeDriverState(state: ApplicationState): DriverState? = StateSelectors.driverState(state)

/**
 * Unlike toHomeDriverState, this falls back to the secondary driver state when the primary one is
 * null.
 */
fun toDriverState(state: ApplicationState): DriverState? =
    StateSelectors.driverState(state) ?: StateSelectors.driverStateFallback(state)
