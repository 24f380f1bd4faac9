/*
 * Holds a view that must be a Button, cast once for typed access.
 */
package unnamed

import android.view.View
import android.widget.Button

class ButtonViewHolder(view: View) : ViewHolderBase(view) {
    val button = view as Button
}
