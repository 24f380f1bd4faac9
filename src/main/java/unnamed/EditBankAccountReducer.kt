/*
 * Reduces bank-account edit actions into a new EditBankAccountState. Edits change the draft
 * account number and sort code. Submitting copies the draft into the saved fields and hides the
 * screen, while hiding the screen restores the draft from the saved fields. Address modal
 * visibility is toggled separately, and any other action returns the state unchanged.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.assistant.editbankaccount.EditBankAccountState

class EditBankAccountReducer : Reducer<BankAccountAction, EditBankAccountState, ApplicationState>, ValueSupplier {

    /**
     * Returns FlagStore's current long value narrowed to Int, so values outside the Int range
     * wrap.
     */
    override fun get(): Any {
        val provider = FlagDefaults.PROVIDER
        return FlagStore.INSTANCE.current().longValue().toInt()
    }

    override fun reduce(action: BankAccountAction, state: EditBankAccountState, appState: ApplicationState): EditBankAccountState {
        val newState = when (action) {
            is EditBankAccountAction.AccountNumberChanged -> state.copy(accountNumber = action.number)
            is EditBankAccountAction.SortCodeChanged -> state.copy(sortCode = action.number)
            is EditBankAccountAction.Inited -> action.state
            is EditBankAccountAction.ScreenShown -> state.copy(isVisible = true)
            EditBankAccountAction.ScreenHidden -> state.copy(
                accountNumber = state.savedAccountNumber,
                sortCode = state.savedSortCode,
                isVisible = false,
            )
            BankAccountModalAction.AddressShown -> state.copy(isAddressModalShown = true)
            EditBankAccountAction.Submitted -> state.copy(
                isVisible = false,
                savedAccountNumber = state.accountNumber,
                savedSortCode = state.sortCode,
                isAddressModalShown = false,
            )
            is EditBankAccountAction.AddressHidden -> state.copy(isAddressModalShown = false)
            else -> state
        }

        return newState
    }

    companion object {
        @JvmField val REDUCER = EditBankAccountReducer()
        @JvmField val SUPPLIER = EditBankAccountReducer()
    }
}
