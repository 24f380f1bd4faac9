/*
 * Screen for changing the partner: on construction it turns the pages container into a view stack
 * whose pages are built by PartnerContentFactory. It then subscribes to application state so that
 * each new content state is applied to that stack.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.ixratia.coreandroid.viewstackcontroller.ViewStackFrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState

class PartnerChangeView2(activity: Activity, container: ViewGroup) : ScreenBase(container, R.string.home_profile_settings_partner_change_title, R.layout.view_home_profile_settings_partner_change), StoreBindingHost
{
    val contentStore: StateHandler<PartnerChangeContentState>

    init
    {
        // The cast throws if the container view is not a ViewStackFrameLayout; the stack starts
        // empty, and the handler that setStack returns becomes contentStore.
        contentStore = rootView.findViewById<View>(R.id.change_partner_pages_container).let { query ->
            query as ViewStackFrameLayout

            query.setStack(emptyList(), PartnerContentFactory(activity))
        }

        // Runs after contentStore is assigned, because HandlePartnerChangeSearch reads
        // contentStore whenever a state arrives.
        observeDistinctState(this, PartnerChangeModalMapper, StateClassSelector, HandlePartnerChangeSearch(this))
    }
}
