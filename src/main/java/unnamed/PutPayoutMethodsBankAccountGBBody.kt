/*
 * Holds the account number and sort code sent for a bank payout.
 */
package unnamed

data class PutPayoutMethodsBankAccountGBBody(
    val account_number: String,
    val sort_code: String) {
}
