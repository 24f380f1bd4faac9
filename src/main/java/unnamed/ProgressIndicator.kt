/*
 * Wraps one CircularProgressDrawable so that the new drawing can start it, or stop it and set its
 * arc's trim.
 */
package unnamed

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * The new drawing's handle on a progress bar's spinning drawable.
 */
class ProgressIndicator(private val drawable: CircularProgressDrawable) {
    fun start() = drawable.start()

    /** Stops the spinning and sets the arc back to the given trim. */
    fun reset(start: Float, end: Float) {
        drawable.stop()
        // Runs after stop, so a later start begins from these start and end trim values.
        drawable.setStartEndTrim(start, end)
    }
}
