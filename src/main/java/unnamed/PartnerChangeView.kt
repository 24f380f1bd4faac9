/*
 * Builds the partner-change search screen. It inflates the search layout, sends clicks to the
 * store as PartnerChangeAction values, and binds the input field to the query through
 * SearchQuerySelector and updateQuery. Each observed Search state updates the button, the clear
 * icon and the modal, and other states are ignored. The modal WebPageHost sits in the activity's
 * dialog container and is created by AnimatedViewController on this view's lifecycle, which onHide
 * stops.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.ixratia.coreandroid.ui.ReduxEditText
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.design.WheelyBigButtonView
import com.ixratia.uilib.components.WheelyListItem

class PartnerChangeView(
    activity: Activity,
    val parent: ViewGroup
) : LayoutHolder(
    parent,
    R.layout.view_home_profile_settings_partner_change_search,
    null
),
    StoreBindingHost {

    private val searchButton = view.findViewById<WheelyBigButtonView>(
        R.id.partner_search_button
    )
    private val descriptionText = view.findViewById<View>(R.id.how_to_change_partner)
    private val searchInput = view.findViewById<WheelyListItem>(R.id.partner_search_input)
    private val inputField = searchInput.input as ReduxEditText
    /**
     * Lazy, so the lookup runs on first use below, after the trailing stub has been inflated.
     */
    val clearIcon by lazy { searchInput.findViewById<View>(R.id.clear_icon) }

    /**
     * Looked up in the activity, not in this view, so the modal is shown outside this screen's own
     * layout.
     */
    private val dialogContent = activity.findViewById<ViewGroup>(
        R.id.mdt_dialog_content
    )

    private val modalController = AnimatedViewController(lifecycle) {
        WebPageHost(dialogContent, stateMapper = OnboardingWebViewSelector)
    }

    init {
        inputField.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.isClickable = true

        descriptionText.setOnClickListener {
            dispatch(PartnerChangeAction.ShowInstructions)
        }

        searchButton.setOnClickListener {
            dispatch(PartnerChangeAction.SearchPartner(inputField.text.toString()))
        }

        inputField.hint = context.getString(R.string.home_profile_settings_input_hint)

        searchInput.trailingContentStub.inflateLayout(R.layout.trail_clear)

        clearIcon.setOnClickListener {
            inputField.setText("")
        }
        // Stays hidden until the first Search state arrives with a non-empty query.
        clearIcon.visibility = visibleOrGone(false)

        bindEditText(
            this,
            view = inputField,
            selector = SearchQuerySelector,
            mapper = updateQuery
        )

        observeState(this, ModalStateMapper, ::handlePartnerChangeSearch)
    }

    private fun handlePartnerChangeSearch(state: PartnerChangeContentState) {
        when (state) {
            is PartnerChangeContentState.Search -> {
                // Example: query "ab" enables the button and shows the clear icon; an empty query
                // disables the button and hides the icon.
                searchButton.isEnabled = state.query.isNotEmpty()
                searchButton.setProgress(state.isProgress)
                // The modal is visible exactly while modalState is non-null.
                modalController.setVisible(state.modalState != null)
                clearIcon.visibility = visibleOrGone(state.query.isNotEmpty())
            }
            else -> Unit
        }
    }

    override fun onShow() {
        super.onShow()
        val inputMethodManager =
            parent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(parent, 0)
    }

    override fun onHide() {
        lifecycle.stop()
        DialogManager.hideKeyboard(parent)
    }
}
