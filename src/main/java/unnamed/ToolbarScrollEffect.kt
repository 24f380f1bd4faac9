/*
 * Recomputes the toolbar color from the scroll offset on every scroll callback.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.uilib.components.WheelyToolbarV2

/**
 * Gives the toolbar a background of [colorRes] once the list is scrolled [threshold] pixels from
 * its top, and none at the top.
 */
class ToolbarScrollEffect(
    private val toolbar: WheelyToolbarV2,
    private val threshold: Int,
    private val colorRes: Int
) : RecyclerView.OnScrollListener() {

    /**
     * RecyclerView also calls this with zero deltas after a layout change.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // threshold 24: offset 23 leaves it clear, 24 colors it.
        val scrolled = recyclerView.computeVerticalScrollOffset() >= threshold
        toolbar.setBackgroundColor(if (scrolled) ContextCompat.getColor(toolbar.context, colorRes) else 0)
    }
}
