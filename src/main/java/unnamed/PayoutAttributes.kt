/*
 * Holds the details of a payout method: a card has a holder name, and a bank account has a sort
 * code and account number.
 */
package unnamed

/**
 * Details of a payout method; which subclass is read depends on the method's type.
 */
sealed class PayoutAttributes {
    data class Card(val name: String) : PayoutAttributes()

    data class BankAccount(val sort_code: String, val account_number: String) : PayoutAttributes()
}
