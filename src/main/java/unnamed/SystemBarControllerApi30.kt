/*
 * Status bar icon styling via WindowInsetsController, which needs API 30.
 */
package unnamed

import android.annotation.TargetApi
import android.view.Window
import android.view.WindowInsetsController

@TargetApi(30)
class SystemBarControllerApi30 : SystemBarController {
    override fun update(window: Window, enabled: Boolean) {
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        // The mask limits the change to that bit; a null controller skips it.
        window.insetsController?.setSystemBarsAppearance(if (enabled) light else 0, light)
    }
}
