/*
 * Shows the request page of the partner change: the partner's name, the contact matching how the
 * partner was found and a button that asks for the change. It reads the partner change content
 * from the store and draws only while that content is a Request.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.design.WheelyBigButtonView

/**
 * The partner change's request page: the partner found, by the contact it was found by, and the
 * button that asks to move to it.
 */
class PartnerRequestView(parent: ViewGroup) :
    LayoutHolder(parent, R.layout.view_home_profile_settings_partner_change_request), StoreBindingHost {

    private val nameView: TextView = findViewById(R.id.partner_request_name)
    private val contactView: TextView = findViewById(R.id.partner_request_contact)
    private val requestButton: WheelyBigButtonView = findViewById(R.id.partner_request_button)

    init {
        requestButton.setOnClickListener { dispatch(PartnerChangeAction.ChangePartner) }
        // While the content is a Search, the observer leaves the views untouched, so they keep
        // their last request values.
        observeState(this, ::toPartnerChangeModalState) { state ->
            if (state is PartnerChangeContentState.Request) {
                nameView.text = state.partner.name
                // Shows the email when the partner was found by email and the phone when found by
                // phone.
                contactView.text = when (state.searchBy) {
                    UserContact.ContactMethod.EMAIL -> state.partner.email
                    UserContact.ContactMethod.PHONE -> state.partner.phone
                }
                // The button shows progress while the change request is running; an error clears
                // it in the reducer.
                requestButton.setProgress(state.isProgress)
            }
        }
    }
}
