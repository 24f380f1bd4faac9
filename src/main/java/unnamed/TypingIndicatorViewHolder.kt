/*
 * Shows three dots whose tints swap on each half cycle of an endlessly repeating 0-to-1 animator.
 * The animator starts when the item view attaches to a window and ends when it detaches, so it
 * runs only while attached. highlighted records which tint pattern is applied, so colour filters
 * are set only when the fraction crosses 0.5, not on every frame.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixratia.groundio.R

class TypingIndicatorViewHolder(
        view: View
) : ViewHolderBase(view), ValueAnimator.AnimatorUpdateListener {
    val typingStatus: TextView = itemView.findViewById(R.id.chat_incoming_typing_status)
    val leftCircle: ImageView = itemView.findViewById(R.id.chat_incoming_typing_left_circle)
    val centerCircle: ImageView = itemView.findViewById(R.id.chat_incoming_typing_center_circle)
    val rightCircle: ImageView = itemView.findViewById(R.id.chat_incoming_typing_right_circle)
    /**
     * Starts false with no filter applied, so the dots keep their layout colours until the
     * fraction first passes 0.5.
     */
    var highlighted = false
    /**
     * Uses the default duration and repeats forever, so it must be stopped by the detach listener.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(this@TypingIndicatorViewHolder)
    }
    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                animator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.end()
            }
        })
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedFraction
        // Example: fraction 0.6 with highlighted false tints the outer dots grey_600 and the
        // centre grey_300 once; later frames do nothing until the next cycle is at 0.5 or below.
        if (value > 0.5 && !highlighted) {
            leftCircle.setColorFilter(itemView.resolveColor(R.color.grey_600))
            centerCircle.setColorFilter(itemView.resolveColor(R.color.grey_300))
            rightCircle.setColorFilter(itemView.resolveColor(R.color.grey_600))
            highlighted = true
        } else if (value <= 0.5 && highlighted) {
            leftCircle.setColorFilter(itemView.resolveColor(R.color.grey_300))
            centerCircle.setColorFilter(itemView.resolveColor(R.color.grey_600))
            rightCircle.setColorFilter(itemView.resolveColor(R.color.grey_300))
            highlighted = false
        }
    }
}
