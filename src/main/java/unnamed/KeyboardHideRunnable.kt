package unnamed

import android.widget.EditText

internal class KeyboardHideRunnable(
    private val emailView: EditText,
    private val purchasesPriceView: PurchasesPriceView
) : Runnable {
    override fun run() {
        // Defers hiding the keyboard until the view is attached.
        purchasesPriceView.runWhenAttached(HideKeyboardAction(purchasesPriceView))
    }
}
