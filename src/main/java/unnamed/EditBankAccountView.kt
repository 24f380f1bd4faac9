/*
 * Binds two text fields and a save button to the store: typing dispatches the field's new text,
 * and the button dispatches Submitted. Each state update writes the stored values back and sets
 * which controls can be used. An AssistantMiddleware is also connected for the screen's lifecycle,
 * with its errors turned into text by errorMessage.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import com.ixratia.groundio.R
import com.ixratia.groundio.design.WheelyBigButtonView

/**
 * The bank account modal: the loaded sort code and account number, edited in place and saved
 * while both are valid.
 */
class EditBankAccountView(activity: Activity, container: ViewGroup) :
    ScreenBase(container, R.string.assistant_bank_account_title, R.layout.view_edit_bank_account), StoreBindingHost {

    private val sortCode: EditText = findView(R.id.edit_bank_sort_code)
    private val accountNumber: EditText = findView(R.id.edit_bank_account_number)
    private val saveButton: WheelyBigButtonView = findView(R.id.edit_bank_save_button)

    init {
        AssistantMiddleware(AssistantApi(ServiceLocator.assistantService)) { errorMessage(it) }.connectTo<Action>(lifecycle)
        bindTextInput(this, sortCode, { dispatch(EditBankAccountAction.SortCodeChanged(it.toString())) }) { null }
        bindTextInput(this, accountNumber, { dispatch(EditBankAccountAction.AccountNumberChanged(it.toString())) }) { null }
        saveButton.onClick { dispatch(EditBankAccountAction.Submitted) }
        // Each state writes a field only when its text differs, so a state that echoes what was
        // just typed leaves the field's cursor where it is.
        observeState(::toEditBankAccount) { state ->
            if (sortCode.text.toString() != state.sortCode) sortCode.setText(state.sortCode)
            if (accountNumber.text.toString() != state.accountNumber) accountNumber.setText(state.accountNumber)
            sortCode.isEnabled = state.isEditable && !state.isSaving
            accountNumber.isEnabled = state.isEditable && !state.isSaving
            // Save follows the sort code field's enabled state, so it is off while saving or not
            // editable, and it also stays off until both values validate.
            saveButton.isEnabled = sortCode.isEnabled && state.isSortCodeValid() && state.isAccountNumberValid()
        }
    }
}
