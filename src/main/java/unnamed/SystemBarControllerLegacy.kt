/*
 * Toggles the deprecated light-status-bar flag on the decor view, keeping the other flags.
 */
package unnamed

import android.view.View
import android.view.Window

class SystemBarControllerLegacy : SystemBarController {
    @Suppress("DEPRECATION")
    override fun update(window: Window, enabled: Boolean) {
        val decor = window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (enabled) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clearing: flags holding the light bit plus others lose only that bit.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
