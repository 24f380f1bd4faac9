/*
 * Callback taking an optional Throwable that ignores it and removes the pre-draw listener from the
 * given observer.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnPreDrawListener as PreDrawCallback
import unnamed.MeasurableView.MeasurableViewHelper

private class ViewTreeListenerRemover(
    val continuation: MeasurableView<View>,
    val viewTreeObserver: ViewTreeObserver,
    val listener: PreDrawCallback
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        MeasurableViewHelper.removeOnPreDraw(continuation, viewTreeObserver, listener)
    }
}
