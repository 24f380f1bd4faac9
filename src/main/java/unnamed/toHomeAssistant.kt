package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeModalState

/** The assistant open over Home, or null. */
fun toHomeAssistant(state: ApplicationState): HomeModalState.Assistant? =
    StateSelectors.homeScreen(state)?.modalState as? HomeModalState.Assistant
