/*
 * Inflates the bank account layout and fills its two text views once, at construction, from the
 * masked values.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R

/** The assistant page's bank account: its sort code and account number. */
class BankAccountHolder(parent: ViewGroup, data: AssistantViewModel.BankAccount) : LayoutHolder(parent, R.layout.view_assistant_bank_account) {
    init {
        // The strings are shown as given; this holder does no masking of its own, and nothing here
        // binds them again.
        findViewById<TextView>(R.id.assistant_bank_sort_code).text = data.maskedSortCode
        findViewById<TextView>(R.id.assistant_bank_account_number).text = data.maskedAccountNumber
    }
}
