package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/**
 * The fade a modal view comes in and goes out with.
 */
object AnimatorFactory {

    private const val DURATION_MS = 200L

    fun show(view: View): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(DURATION_MS)

    fun hide(view: View): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(DURATION_MS)
}
