/*
 * Computes the outline from view's own size and padding; the v argument is ignored.
 */
package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * The outline of what the view draws inside its padding, a pill with round ends, so the shadow
 * follows the drawing rather than the larger touch area.
 */
class TouchDelegateOutlineProvider(private val view: View) : ViewOutlineProvider() {
    override fun getOutline(v: View, outline: Outline) {
        // Padding 10 top and bottom on height 60: inner height 40, corner radius 20.
        val height = view.height - view.paddingTop - view.paddingBottom
        outline.setRoundRect(view.paddingLeft, view.paddingTop, view.width - view.paddingRight,
            view.height - view.paddingBottom, height / 2f)
    }
}
