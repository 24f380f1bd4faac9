/*
 * A stateless filter on the list's scroll state.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Tells a user's scrolling from the moves a list makes by itself (new items, layout). */
object ScrollStateHolder {
    /**
     * Idle means no drag or fling is running, so a 120 px move counts as 0.
     */
    fun stableDy(recyclerView: RecyclerView, dy: Int): Int =
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) 0 else dy
}
