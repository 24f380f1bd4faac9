/*
 * Sets a view's top margin to the status bar height whenever insets arrive.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps the view below the status bar, which the activity draws behind.
 */
fun setupInsets(view: View) {
    // The cast needs margin-capable layout params; any other kind throws ClassCastException.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        insets
    }
}
