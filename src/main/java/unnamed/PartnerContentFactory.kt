/*
 * Builds the page view for a partner-change content state: Search gets a PartnerChangeView created
 * with the activity, and Request gets a PartnerRequestView; both receive the parent ViewGroup. The
 * when has no else branch, so each new state subtype needs its own case here.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup

import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState

class PartnerContentFactory(private val activity: Activity) : Function3<ViewGroup, PartnerChangeContentState, StateHandler<PartnerChangeContentState>, LayoutHolder>
{
    override operator fun invoke(query: ViewGroup, state: PartnerChangeContentState, stateHandler: StateHandler<PartnerChangeContentState>): LayoutHolder = state.let { query1 ->
        when (query1)
        {
            is PartnerChangeContentState.Search -> PartnerChangeView(activity, query)

            is PartnerChangeContentState.Request -> PartnerRequestView(query)
        }
    }
}
