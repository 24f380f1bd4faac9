package unnamed

import android.view.View

import kotlin.math.sqrt

internal class CrossfadeTransition(first: View, second: View) : Presenter(first, second) {

    /**
     * Progress runs 0 to 1. At 0.25 the first view has alpha about 0.87 and the second 0.5, so the
     * sum stays above 1 mid-fade.
     */
    override fun applyProgress(progress: Float) {
        // Fade the first view out and the second one in along square-root curves.
        firstView.alpha = sqrt(1f - progress)
        secondView.alpha = sqrt(progress)
    }
}
