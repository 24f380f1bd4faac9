package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * The list settings the app's screens share.
 */
object RecyclerViewUtils {

    /** Rows changed in place are rebound without the change fade. */
    fun applyDefaults(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
