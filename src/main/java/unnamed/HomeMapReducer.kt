/*
 * Reduces map-tab actions into HomeState.Map. A pressure update is stored, and settings or
 * queue-zone onboarding set the modal over the map.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAction
import com.ixratia.groundio.architecture.screens.home.map.HomeMapModalState

/**
 * The map tab's actions: the pressure on the hexagon and the modal sheets opened over the map
 * (back closes them, in [HomeSubStateReducer]).
 */
object HomeMapReducer : Reducer<HomeMapAction, HomeState.Map, ApplicationState> {
    /**
     * There is no else branch, so a new HomeMapAction subtype will not compile until a branch is
     * added here.
     */
    override fun reduce(action: HomeMapAction, state: HomeState.Map, appState: ApplicationState): HomeState.Map =
        when (action) {
            is HomeMapAction.UpdatePressure -> state.copy(pressure = action.pressure)
            // Opening settings replaces any modal already shown over the map.
            HomeMapAction.GoSettings -> state.copy(modalViewState = HomeMapModalState.MapSettingsState)
            is HomeMapAction.QueueZoneOnboarding -> state.copy(modalViewState = HomeMapModalState.QueueZoneOnboardingState(action.zone))
            is HomeMapAction.EmitPressureStream -> state
        }
}
