package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.ixratia.groundio.R

/** The settings page's bank account modal. */
class EditBankAccountView(activity: Activity, container: ViewGroup) :
    ScreenBase(container, R.string.assistant_bank_account_title, R.layout.view_edit_bank_account)
