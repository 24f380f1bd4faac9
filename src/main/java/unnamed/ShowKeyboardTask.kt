package unnamed

import android.view.View
import android.widget.EditText

/**
 * Forces the keyboard to show
 *
 * @param view      the posting view, expected to be an [EditText]
 * @param editText  the EditText to show the keyboard for
 */
class ShowKeyboardTask(
    val view: View,
    val editText: EditText
) : Runnable {

    override fun run() {
        // the view is expected to be an EditText
        view as EditText
        DialogManager.showKeyboard(editText)
    }
}
