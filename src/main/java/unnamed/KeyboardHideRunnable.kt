/*
 * When run, hides the price field's keyboard as soon as the price view is attached to a window, or
 * right away if it already is.
 */
package unnamed

import android.widget.EditText
import androidx.core.view.doOnAttach

internal class KeyboardHideRunnable(
    private val emailView: EditText,
    private val purchasesPriceView: PurchasesPriceView
) : Runnable {
    override fun run() {
        purchasesPriceView.view.doOnAttach { HideKeyboardAction(purchasesPriceView)() }
    }
}
