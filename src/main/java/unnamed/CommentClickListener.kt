/*
 * Ignores the clicked view and runs action on every click.
 */
package unnamed

import android.view.View

/** A click that runs [action]. */
class CommentClickListener(private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = action()
}
