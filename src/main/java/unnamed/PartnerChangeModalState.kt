package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState

/**
 * The partner change's content, when the settings modal shows it.
 */
fun toPartnerChangeModalState(state: ApplicationState): PartnerChangeContentState? =
    StateSelectors.partnerChangeContentState(state)
