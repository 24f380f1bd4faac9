/*
 * Callback that applies each partner-change content state it receives to the view's content store,
 * using Preconditions2.DEFAULT.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState

class HandlePartnerChangeSearch(private val view: PartnerChangeView2) : Function1<PartnerChangeContentState, Unit>
{
    override operator fun invoke(state: PartnerChangeContentState)
    {
        view.contentStore.apply(state, Preconditions2.DEFAULT)
    }
}
