package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeState

/** The home preorders sub-state, or null when home shows something else. */
fun ApplicationState.toHomePreordersState(): HomeState.Preorders? =
    StateSelectors.homeState(this) as? HomeState.Preorders
