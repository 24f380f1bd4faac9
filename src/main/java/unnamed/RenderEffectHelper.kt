/*
 * Removes any render effect from a view by setting it to null.
 */
package unnamed

import android.view.View

object RenderEffectHelper {

    fun clearRenderEffect(view: View, params: RenderEffectParams?) {
        view.setRenderEffect(null)
    }
}
