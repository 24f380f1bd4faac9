/*
 * Animator listener that runs the given callback when an animation ends and ignores every other
 * animation event.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class EndCallbackListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
