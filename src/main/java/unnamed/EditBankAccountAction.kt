/*
 * Actions the bank account page dispatches: the loaded account, each change to one of its two
 * fields as that field's whole new text, and the save request.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.assistant.editbankaccount.EditBankAccountState

/** Edits of the bank account page. */
sealed class EditBankAccountAction : ScreenAction {
    override fun toString(): String = javaClass.simpleName

    /** The account as loaded, editable. */
    data class Inited(val state: EditBankAccountState) : EditBankAccountAction()

    /**
     * Carries the account number field's whole current text, not a single keystroke.
     */
    data class AccountNumberChanged(val number: String) : EditBankAccountAction()

    data class SortCodeChanged(val number: String) : EditBankAccountAction()

    /** Save: the edited account goes to the backend. */
    object Submitted : EditBankAccountAction()
}
