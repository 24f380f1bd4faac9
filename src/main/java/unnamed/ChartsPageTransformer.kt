/*
 * Fades pager pages by their distance from the centre.
 */
package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Fades a week page out as it moves away from the middle. */
class ChartsPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Position 0 is the centred page, fully opaque. A position of 0.5 gives an alpha of 0.5,
        // and at 1 or beyond, on either side, the page is invisible.
        page.alpha = 1f - abs(position).coerceAtMost(1f)
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every pager.
         */
        val instance = ChartsPageTransformer()
    }
}
