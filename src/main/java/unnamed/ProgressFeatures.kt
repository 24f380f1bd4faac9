package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Switches of the progress bar's drawing.
 */
object ProgressFeatures {
    /** The new drawing, driven through the bar's progress indicator; off by default. */
    val useNewDrawing = AtomicBoolean(false)
}
