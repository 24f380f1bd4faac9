/*
 * Immutable receipts screen state: the list, an optional limit message, progress, error and empty
 * flags, and settings for two add buttons.
 */
package unnamed

data class ReceiptsViewModel(
    val receipts: List<Receipt>,
    val limitMessage: String?,
    val showProgress: Boolean,
    val showError: Boolean,
    val showNoReceipts: Boolean,
    val addParkingButton: ButtonViewModel,
    val addPurchaseButton: ButtonViewModel,
) {

    /**
     * Holds a nullable action, a visibility flag and an alpha value for one button.
     */
    data class ButtonViewModel(val action: Action?, val isVisible: Boolean, val alpha: Float)
}
