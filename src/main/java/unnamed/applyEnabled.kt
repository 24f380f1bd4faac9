/*
 * Only alpha changes, to 1 or 0.4; isEnabled and click handling stay as they were.
 */
package unnamed

import android.view.View

/** Shows a view as enabled (opaque) or disabled (dimmed). */
fun View.applyEnabled(enabled: Boolean) {
    alpha = if (enabled) 1f else 0.4f
}
