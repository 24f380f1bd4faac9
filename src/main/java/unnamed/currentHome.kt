package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState

/** The home screen's state, or null while another screen is shown. */
fun ApplicationState.currentHome(): CurrentScreenState.Home? = StateSelectors.homeScreen(this)
