/*
 * Adds the system bar insets to a view's padding as ScrollConfig asks, with top and bottom chosen
 * separately.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps views clear of the system bars the activity draws behind, as padding over their own.
 */
object WindowInsetsHelper {
    /** Keeps the view below the status bar. */
    fun prepare(view: View) = attachScrollConfig(view, ScrollConfig(true, false))

    fun attachScrollConfig(view: View, config: ScrollConfig) {
        // The padding is captured once, so each inset pass adds to the original value: paddingTop
        // 8 with a 24 bar gives 32 every time, never 56.
        val top = view.paddingTop
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, top + if (config.top) bars.top else 0, v.paddingRight, bottom + if (config.bottom) bars.bottom else 0)
            insets
        }
    }
}
