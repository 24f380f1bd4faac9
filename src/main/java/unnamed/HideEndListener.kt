/*
 * When the hide animation ends, removes the view from its container and then destroys the holder's
 * lifecycle.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Takes the hidden view out of its container once it has faded out, and ends its lifecycle.
 */
class HideEndListener(private val holder: ViewHolder) : AnimatorListenerAdapter() {

    /**
     * Animator calls onAnimationEnd after a cancel too, so a cancelled hide still removes and
     * destroys the view.
     */
    override fun onAnimationEnd(animation: Animator) {
        holder.container.removeView(holder.view)
        holder.destroy()
    }
}
