/*
 * A click does nothing when the view state has no retry action; otherwise it dispatches that
 * action through ActionDispatcher2.
 */
package unnamed

import android.view.View

/** The chat's "try again": dispatches the retry action of the view state it was made for. */
class ErrorRetryClick(private val viewState: ChatViewModel) : (View) -> Unit {
    override fun invoke(view: View) {
        viewState.errorRetryAction?.let { ActionDispatcher2.dispatch(it) }
    }
}
