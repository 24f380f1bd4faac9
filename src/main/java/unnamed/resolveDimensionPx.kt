package unnamed

import android.view.View

/**
 * Converts a size in dp to pixels.
 */
fun View.resolveDimensionPx(dp: Int): Int = dpToPx(dp.toFloat())
