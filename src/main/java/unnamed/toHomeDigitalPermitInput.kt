package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeModalState

/** The digital permit input open over Home, or null. */
fun ApplicationState.toHomeDigitalPermitInput(): HomeModalState.DigitalPermitInput? =
    StateSelectors.homeScreen(this)?.modalState as? HomeModalState.DigitalPermitInput
