/*
 * Flips the held button's selected state on every click, whichever view reports that click.
 */
package unnamed

import android.view.View

/**
 * Toggles the selection of a feedback reason's button; [item] is the list item bound to it and
 * [id] tags the call site.
 */
class ButtonClickListener(val item: Any, private val button: View, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        button.isSelected = !button.isSelected
    }
}
