/*
 * Moves focus to view, then asks the input method manager to show the soft keyboard for target,
 * each time it runs; the implicit flag lets the system decline the request.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focuses view and opens the soft keyboard for target.
 */
class ShowKeyboardRunnable(val view: View, val target: View) : Runnable {
    override fun run() {
        view.requestFocus()
        (target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }
}
