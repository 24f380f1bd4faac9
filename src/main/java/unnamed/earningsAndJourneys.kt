package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState

/** The profile's earnings and journeys page, or null while it is not shown. */
fun ApplicationState.earningsAndJourneys(): ProfileModalViewState.EarningsAndJourneys? =
    (StateSelectors.homeState(this) as? HomeState.Profile)?.modalViewState as? ProfileModalViewState.EarningsAndJourneys
