/*
 * Loading and Empty carry no data, so each is a single object. The other cases are data classes,
 * so two cases holding equal values compare equal.
 */
package unnamed

/** What the assistant page shows: its status, no payout method yet, the card or the bank account. */
sealed class AssistantViewModel {
    object Loading : AssistantViewModel()

    object Empty : AssistantViewModel()

    data class Card(val title: String, val cardId: String) : AssistantViewModel()

    data class BankAccount(val maskedSortCode: String, val maskedAccountNumber: String, val payoutId: String) : AssistantViewModel()

    data class Error(val message: String) : AssistantViewModel()
}
