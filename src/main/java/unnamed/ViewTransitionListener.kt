package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * On animation start, adds the view to the holder's host and attaches the adapter before calling
 * onStart. On end, removes the overlay, runs onEnd and clears the holder's animator reference.
 */
class ViewTransitionListener(
    val host: ViewAnimatorHolder,
    val view: View,
    val adapter: Presenter,
    val onStart: Function0<Unit>,
    val overlay: View,
    val onEnd: Function0<Unit>
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        host.host.removeView(overlay)
        onEnd.invoke()
        host.animator = null
    }

    override fun onAnimationStart(animator: Animator) {
        host.host.addView(view)
        adapter.attach()
        onStart.invoke()
    }
}
