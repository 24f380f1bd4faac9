package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState

/** The incentive details shown on the profile, alone or over the incentives history; else null. */
val ApplicationState.incentiveDetailsState: IncentiveDetailsState?
    get() = when (val modal = (StateSelectors.homeState(this) as? HomeState.Profile)?.modalViewState) {
        is ProfileModalViewState.IncentiveDetails -> modal.state
        is ProfileModalViewState.IncentivesHistory -> modal.modalDetailsState
        else -> null
    }
