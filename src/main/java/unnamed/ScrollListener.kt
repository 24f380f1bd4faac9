/*
 * Forwards each RecyclerView scroll as dy plus its filtered user part.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Hands each scroll of [recyclerView] to [callbacks], with the user's part from [states]. */
class ScrollListener(
    private val recyclerView: RecyclerView,
    private val states: ScrollStateHolder,
    private val callbacks: ScrollCallbacks
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The filter reads the scroll state of the list given at construction, not the callback's
        // argument.
        callbacks.onScrolled(dy, states.stableDy(this.recyclerView, dy))
    }
}
