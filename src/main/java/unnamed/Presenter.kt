/*
 * Subclasses map a progress value onto both views in applyProgress; attach pins progress at 0, and
 * updatePresentation passes any later value through.
 */
package unnamed

import android.view.View

/**
 * Shows one swap between two views as its progress runs from 0 to 1.
 */
abstract class Presenter(val firstView: View, val secondView: View) {

    /**
     * Called with 0 at the start of the swap and with values up to 1 as it runs.
     */
    abstract fun applyProgress(progress: Float)

    fun updatePresentation(progress: Float) {
        applyProgress(progress)
    }

    /** Puts both views at the start of the swap once the incoming view is added. */
    fun attach() {
        applyProgress(0f)
    }
}
