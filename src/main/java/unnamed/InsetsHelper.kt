/*
 * Each helper sets the view's single insets listener, replacing any set before, and its body
 * reruns whenever the window's insets change.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps views clear of the system bars the activity draws behind.
 */
object InsetsHelper {

    /** Pads [view] by the status bar above it, and by the bars at its sides when asked. */
    fun applyInsets(view: View, left: Boolean = false) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding always follows the bars; left does so only when asked, while right and
            // bottom keep theirs. Each pass sets the value anew, so a 24px status bar gives 24px
            // top however often insets arrive.
            v.setPadding(if (left) bars.left else v.paddingLeft, bars.top, v.paddingRight, v.paddingBottom)
            insets
        }
    }

    /** Gives [view] the navigation bar's height, so what lies above it stays clear of the bar. */
    fun consumeNavBar(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.layoutParams = v.layoutParams.apply { height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom }
            // Returning CONSUMED stops these insets from reaching this view's children.
            WindowInsetsCompat.CONSUMED
        }
    }
}
