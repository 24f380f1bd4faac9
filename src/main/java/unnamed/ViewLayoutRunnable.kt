/*
 * Reads the view's width and height, then calls slideIn on the given callback.
 */
package unnamed

import android.view.View

internal class ViewLayoutRunnable(private val view: View, private val callback: SwipeDismissView) : Runnable {

    override fun run() {
        view.width
        view.height
        SwipeDismissView.slideIn(callback)
    }
}
