/*
 * Builds Home's layout and binds it to the store. The menu buttons dispatch MenuSelected, the
 * support button shows the unread count, and the online toggle opens the matching sheet. A tab
 * view for the current sub-state goes into content, and the ride offer sits above it. The
 * ride-done, FAQ, assistant and permit modals are shown in the activity's dialog container as the
 * modal state asks. The views for the tab and the offer are replaced whole, never updated in
 * place.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.screens.home.HomeAction
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.HomeState

/**
 * The screen for CurrentScreenState.Home: shows the tab its sub-state names.
 */
class HomeScreen(
    val activity: Activity,
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_home), StoreBindingHost {

    /**
     * Holds both the tab view and the offer view.
     */
    private val content: ViewGroup = findViewById(R.id.home_content)

    /**
     * The tab view currently added, or null when the sub-state has no view.
     */
    private var tab: LayoutHolder? = null

    /**
     * The ride-done dialog lives in the activity's mdt_dialog_content, outside this layout.
     */
    private val rideDone = AnimatedViewController(lifecycle) { RideDoneView(activity.findViewById(R.id.mdt_dialog_content)) }

    /** The ride offer shown over the tab while Home has one (a tab shown meanwhile goes below it). */
    private var offer: RideOfferView? = null

    init {
        // Home's menu holds one button a MenuItem, in its order; the toggle opens the go-online or go-offline sheet.
        val menu: ViewGroup = findViewById(R.id.home_menu)
        // The menu must have one child per MenuItem, in enum order, because children are looked up
        // by ordinal.
        MenuItem.values().forEachIndexed { index, item -> menu.getChildAt(index).setOnClickListener { dispatch(HomeAction.MenuSelected(item)) } }
        // The support item carries the unread support count.
        val support = menu.getChildAt(MenuItem.Support.ordinal) as Button
        // Outside Home the count reads 0, so the plain label shows. Example: a count of 3 gives
        // the unread label with 3.
        observeState({ StateSelectors.homeScreen(it)?.supportMessageCount ?: 0 }) { count ->
            support.text = if (count > 0) activity.getString(R.string.home_menu_support_unread, count) else activity.getString(R.string.home_menu_support)
        }
        val toggle: Button = findViewById(R.id.home_online_toggle)
        // A missing connection state counts as offline, because null != false is true.
        observeState({ StateSelectors.connectionState(it)?.isOffline != false }) { offline ->
            toggle.setText(if (offline) R.string.button_go_online else R.string.button_go_offline)
            // The listener is replaced on each change, so a tap sends the sheet that matches the
            // current state.
            toggle.setOnClickListener { dispatch(if (offline) ActionSheetAction.ShowGoOnline else ActionSheetAction.ShowGoOffline) }
        }
        // The tab is built again only when the sub-state turns into another kind.
        observeState({ StateSelectors.homeScreen(it)?.subState?.javaClass }, ::showTab)
        observeState({ StateSelectors.homeScreen(it)?.let { home -> home.modalState is HomeModalState.RideDoneState } }, rideDone::setVisible)
        observeState({ StateSelectors.homeScreen(it)?.let { home -> home.modalState is HomeModalState.RideOfferState } }, ::showOffer)
    }

    /**
     * A fresh offer view is built each time it is shown; the old one is unbound and removed first.
     */
    private fun showOffer(shown: Boolean) {
        offer?.let {
            it.unbind()
            content.removeView(it.view)
        }
        offer = if (shown) RideOfferView(content).also {
            // Added last, so the offer draws above the tab.
            content.addView(it.view)
            it.bind()
        } else null
    }

    private fun showTab(kind: Class<out HomeState>) {
        tab?.let {
            it.unbind()
            content.removeView(it.view)
        }
        tab = when (kind) {
            HomeState.Map::class.java -> HomeMapView(activity as AppCompatActivity, content)
            HomeState.Preorders::class.java -> HomePreordersScreen(activity, content)
            // The selector casts the home state to Support, so it holds only while the Support
            // sub-state is current.
            HomeState.Support::class.java -> HomeSupportView(content) { (StateSelectors.homeState(it) as HomeState.Support).supportState }
            HomeState.Profile::class.java -> ProfileView(activity, content)
            else -> null
        }?.also {
            // Index 0 keeps a newly shown tab below an offer that is already visible.
            content.addView(it.view, 0)
            it.bind()
            // onShow runs after bind, once the view is in content.
            it.onShow()
        }
    }

    /**
     * The factory is invoked to build the FAQ view.
     */
    private val faqModal = AnimatedViewController(lifecycle) { CommentButtonFactory(activity.findViewById(R.id.mdt_dialog_content))() }

    private val assistantModal = AnimatedViewController(lifecycle) { AssistantScreen(activity, activity.findViewById(R.id.mdt_dialog_content)) }

    private val digitalPermitModal = AnimatedViewController(lifecycle) { DigitalPermitView(activity, activity.findViewById(R.id.mdt_dialog_content)) }

    /**
     * Property initializers and init blocks run in textual order. This block must therefore stay
     * after the three modal fields, or it would observe them before they exist.
     */
    init {
        observeState({ StateSelectors.homeScreen(it) }) { faqModal.setVisible(it.modalState is com.ixratia.groundio.architecture.screens.home.HomeModalState.Faq) }
        observeState({ StateSelectors.homeScreen(it) }) { assistantModal.setVisible(it.modalState is com.ixratia.groundio.architecture.screens.home.HomeModalState.Assistant) }
        observeState({ StateSelectors.homeScreen(it)?.modalState is HomeModalState.DigitalPermitInput }, digitalPermitModal::setVisible)
    }

    /**
     * The tab and offer are bound apart from this screen, so they are unbound here before the base
     * unbind.
     */
    override fun unbind() {
        tab?.unbind()
        offer?.unbind()
        super.unbind()
    }
}
