/*
 * Closes the soft keyboard on the price field of the given price view.
 */
package unnamed

internal class HideKeyboardAction(private val purchasesPriceView: PurchasesPriceView) : () -> Unit {
    override fun invoke() {
        purchasesPriceView.priceInput.hideKeyboard()
    }
}
