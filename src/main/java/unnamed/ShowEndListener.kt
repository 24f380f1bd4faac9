/*
 * Calls the holder's onShow when an animation it listens to ends; the adapter leaves every other
 * callback empty.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ShowEndListener(private val holder: ViewHolder) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        holder.onShow()
    }
}
