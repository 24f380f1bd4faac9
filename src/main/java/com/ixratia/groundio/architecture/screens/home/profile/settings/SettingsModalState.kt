/*
 * Names which modal is open on the settings screen, with each case wrapping the state of its
 * content: vehicle selection, bank account editing, the privacy policy web view or a partner
 * change. VehicleSelection and PartnerChange print only their class name, while BankAccount and
 * PrivacyPolicy keep the generated data-class toString, which includes their sub-state.
 */
package com.ixratia.groundio.architecture.screens.home.profile.settings

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.screens.home.assistant.editbankaccount.EditBankAccountState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.architecture.screens.home.vehicle.VehicleSelectionModalViewState
import com.ixratia.groundio.architecture.screens.webview.WebViewState
import unnamed.classNameOf

@Keep
sealed class SettingsModalState {
    /**
     * modalViewState defaults to null, so this case can be built without any vehicle selection
     * state.
     */
    @Keep
    data class VehicleSelection(
        val modalViewState: VehicleSelectionModalViewState? = null
    ) : SettingsModalState() {
        override fun toString(): String = classNameOf(VehicleSelection::class.java)
    }

    @Keep
    data class BankAccount(val subState: EditBankAccountState) : SettingsModalState()

    @Keep
    data class PrivacyPolicy(val webViewState: WebViewState) :
        SettingsModalState()

    @Keep
    data class PartnerChange(val modalState: PartnerChangeContentState) :
        SettingsModalState() {
        override fun toString(): String = classNameOf(PartnerChange::class.java)
    }

}
