/*
 * Maps scroll position to background alpha on every scroll change in the tree.
 */
package unnamed

import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.ixratia.uilib.components.WheelyToolbarV2

/**
 * Fades the toolbar's background in as the content scrolls under it: transparent at the top,
 * opaque once scrolled [fadingOffset] pixels past [sideOffset].
 */
class ToolbarFadeListener(
    private val scrollView: NestedScrollView,
    private val sideOffset: Int,
    private val fadingOffset: Int,
    private val toolbar: WheelyToolbarV2
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // sideOffset 100, fadingOffset 200, scrollY 200: scrolled 100, alpha 127.
        val scrolled = (scrollView.scrollY - sideOffset).coerceIn(0, fadingOffset)
        // The zero check avoids division by zero; a negative fadingOffset makes coerceIn throw.
        toolbar.background.alpha = if (fadingOffset == 0) 255 else 255 * scrolled / fadingOffset
    }
}
