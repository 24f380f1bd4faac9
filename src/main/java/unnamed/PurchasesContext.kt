/*
 * Lists the three places the purchases screen can be opened from.
 */
package unnamed

/**
 * Where the purchases screen was opened from; going back from receipts acts on it.
 */
enum class PurchasesContext {
    MANAGEMENT,
    BILLING,
    CONFIRM_DONE
}
