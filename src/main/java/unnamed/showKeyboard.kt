package unnamed

import android.view.View

/** Focuses this view and shows the soft keyboard for it. */
fun View.showKeyboard() = DialogManager.showKeyboard(this)
