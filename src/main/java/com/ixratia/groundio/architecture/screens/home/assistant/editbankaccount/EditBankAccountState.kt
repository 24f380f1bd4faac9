/*
 * Immutable state for editing an account number and sort code, keeping the edited and saved values
 * side by side with editing and saving flags.
 */
package com.ixratia.groundio.architecture.screens.home.assistant.editbankaccount

import androidx.annotation.Keep

@Keep
data class EditBankAccountState(
    val id: String = "",
    val accountNumber: String = "",
    val sortCode: String = "",
    val isEditable: Boolean = false,
    val savedAccountNumber: String = "",
    val savedSortCode: String = "",
    val isSaving: Boolean = false,
) {
    companion object {
        private const val SORT_CODE_LEN = 6
        private val ACCOUNT_NUMBER_LEN_RANGE = 7..8
    }

    /**
     * Only length counts here: 7 or 8 characters pass, while 6 or 9 fail.
     */
    fun isAccountNumberValid(): Boolean =
        accountNumber.length in ACCOUNT_NUMBER_LEN_RANGE

    fun isSortCodeValid(): Boolean =
        sortCode.length == SORT_CODE_LEN
}
