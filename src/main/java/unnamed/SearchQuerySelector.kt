/*
 * Reads the current query from application state, or null when the partner-change state isn't
 * Search.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState

internal val SearchQuerySelector = { state: ApplicationState ->
    (toPartnerChangeModalState(state) as? PartnerChangeContentState.Search)?.query
}
