/*
 * visible says which way the fade runs. A fade in makes the view visible as it starts, so the fade
 * can be seen. A fade out removes the view from the layout only once it has ended. onEnd runs
 * after either, if given.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows the view as a fade in starts, and hides it once a fade out has ended; then runs onEnd.
 */
class FadeAnimationListener(
    private val visible: Boolean,
    private val view: View,
    private val onEnd: (() -> Unit)?
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (visible) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) view.visibility = View.GONE
        onEnd?.invoke()
    }
}
