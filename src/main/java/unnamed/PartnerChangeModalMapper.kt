/*
 * Selector that derives the nullable partner-change content state from the whole ApplicationState
 * by delegating to toPartnerChangeModalState.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState

object PartnerChangeModalMapper : Function1<ApplicationState, PartnerChangeContentState?>
{
    override operator fun invoke(query: ApplicationState): PartnerChangeContentState?
    {
        return toPartnerChangeModalState(query)
    }
}
