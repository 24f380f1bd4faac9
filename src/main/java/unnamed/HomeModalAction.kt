/*
 * Actions for the home modal: editing a bank account, updating payout methods with a load status,
 * and closing. UpdateMethods and Close carry ModalActionMarker, and Close also supplies a popup
 * action.
 */
package unnamed

import com.ixratia.groundio.architecture.popup.PopupActionType
import com.ixratia.groundio.architecture.screens.home.HomeModalState

sealed class HomeModalAction : ModalAction {

    data class EditBankAccount(
        val id: String,
        val sortNumber: String,
        val accountNumber: String
    ) : HomeModalAction()

    data class UpdateMethods(
        val methods: List<PayoutMethod>,
        val status: HomeModalState.Assistant.LoadStatus
    ) : HomeModalAction(), ModalActionMarker

    object Close :
        HomeModalAction(),
        ModalActionMarker,
        PopupActionProvider {

        /**
         * Close is a single object, so this Close popup action is created once and shared by every
         * use.
         */
        override val popupAction: PopupActionType = PopupActionType.Close()
    }
}
