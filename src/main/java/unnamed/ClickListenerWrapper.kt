/*
 * A (View) -> Unit that ignores its view and runs action on every call.
 */
package unnamed

import android.view.View

/**
 * A click that runs [action], whatever view was clicked.
 */
class ClickListenerWrapper(private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = action()
}
