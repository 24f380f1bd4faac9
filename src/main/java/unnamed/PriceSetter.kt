/*
 * Writes a price into the price field and moves the caret. Zero leaves the field empty with the
 * caret at 0. Any other value puts the caret after the last digit, so 12.5 gives the text "12.5"
 * and caret 4.
 */
package unnamed

internal class PriceSetter(private val receiver: PurchasesPriceView) : (Double) -> Unit {
    override fun invoke(price: Double) {
        receiver.priceInput.run {
            if (price == 0.0) {
                setText("")
                setSelection(0)
            } else {
                setText(price.toString())
                val digits = ('0'..'9').toList().toCharArray()
                setSelection(receiver.priceInput.text.lastIndexOfAny(digits, receiver.priceInput.text.length - 1) + 1)
            }
        }
    }
}
