/*
 * Adds system-bar insets to chosen sides of a view's padding each time insets are applied.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads the view's chosen sides by the system bars' insets, over its own padding. */
fun View.setCornerAndSpacing(sides: PaddingSides) {
    // Padding is read once here, so every pass adds to the original: a top of 16 with a 24 bar
    // stays 40 and never becomes 64.
    val left = paddingLeft
    val top = paddingTop
    val right = paddingRight
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            left + if (sides.left) bars.left else 0,
            top + if (sides.top) bars.top else 0,
            right + if (sides.right) bars.right else 0,
            v.paddingBottom
        )
        insets
    }
}
