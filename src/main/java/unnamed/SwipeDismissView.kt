/*
 * Base for a view inflated into a swipe-dismiss layout that slides in from above and animates back
 * up when dismissed. The constructor inflates the view and sets up its insets. slideIn places the
 * view just above its final spot and animates it down. dismiss animates it above the top, removes
 * it and notifies the registered DismissListeners.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import com.ixratia.commons.ui.SwipeDismissFrameLayout

abstract class SwipeDismissView(
    val layout: SwipeDismissFrameLayout,
    layoutRes: Int
) {
    val view: View
    val mutableListeners =
        ListenerRegistry(DismissListener::class.java)

    interface DismissListener {
        fun onAnimationEnd()
        fun onAnimationCancel()
    }

    val listeners: ListenerRegistry<DismissListener> = mutableListeners

    fun dismiss() {
        val marginSize = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        // The end position hides the view fully above the top. For example, height 120 and top
        // margin 16 give -136.
        val endTranslation = -view.height - marginSize.toFloat()
        val viewAnimator = view.animate()
        viewAnimator.translationY(endTranslation)
        viewAnimator.duration = 300L
        viewAnimator.interpolator = AccelerateDecelerateInterpolator()
        viewAnimator.start()
        viewAnimator.setListener(EndCallbackListener {
            // The view is removed only after the animation ends, and before the listeners are
            // told.
            layout.removeView(view)
            mutableListeners.dispatcher.onAnimationEnd()
        })
    }

    init {
        view = inflateView(layout, layoutRes)
        setupInsets(view)
    }

    companion object {
        @JvmStatic
        fun slideIn(target: SwipeDismissView?) {
            val marginSize =
                target!!.view.layoutParams as ViewGroup.MarginLayoutParams
            val startTranslation = -target.view.height - marginSize.topMargin.toFloat()
            target.view.translationY = startTranslation
            val viewAnimator = target.view.animate()
            viewAnimator.cancel()
            viewAnimator.translationY(target.layout.top.toFloat())
            viewAnimator.duration = 300L
            viewAnimator.interpolator = AccelerateDecelerateInterpolator()
            viewAnimator.start()
        }
    }
}
