/*
 * Delegates to ViewOutlineProvider.BACKGROUND, which copies the outline of the background
 * drawable. Clipping still needs clipToOutline set on the view.
 */
package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * The outline of the view's background, which the view is clipped to.
 */
object ClipOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        BACKGROUND.getOutline(view, outline)
    }
}
