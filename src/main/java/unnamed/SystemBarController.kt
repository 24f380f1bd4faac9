/*
 * Implemented for API 30 insets and for legacy system UI flags.
 */
package unnamed

import android.view.Window

/**
 * Switches the status bar between light icons and dark icons (enabled) for a window.
 */
interface SystemBarController {
    fun update(window: Window, enabled: Boolean)
}
