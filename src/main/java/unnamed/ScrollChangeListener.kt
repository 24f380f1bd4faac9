/*
 * Toggles the shadow on every scroll of the content.
 */
package unnamed

import android.view.View

/**
 * Shows the modal's bottom shadow while the scrolled content still reaches below the visible part.
 */
class ScrollChangeListener(
    private val content: View,
    private val modal: InAppModalView
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Take a 500 px view over 1000 px of content. At scrollY 300 the bottom edge is 800, so
        // the shadow shows. At scrollY 500 it reaches 1000, so the shadow hides but still takes
        // its space.
        modal.bottomShadow.visibility = if (scrollY + v.height < content.height) View.VISIBLE else View.INVISIBLE
    }
}
