/*
 * Hides the soft keyboard as soon as the user starts dragging the list, if the root window insets
 * report it visible.
 */
package unnamed

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class HideKeyboardOnScrollListener(
        private val recyclerView: RecyclerView,
        private val activity: Activity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recycler: RecyclerView, newState: kotlin.Int) {
        // Only the change into a user drag counts; settling and idle states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Null when the view is not attached, which skips hiding.
            val insets = ViewCompat.getRootWindowInsets(recyclerView)
            // 8: insets type of the on-screen keyboard
            if (insets != null && insets.isVisible(8)) {
                DialogManager.hideKeyboard(activity)
            }
        }
    }
}
