/*
 * Builds a one-tap accept button whose two-tone background drains over the time left on an offer
 * and can switch to a grey spinner state. The init block inflates the label and progress bar and
 * installs the shared TwoToneDrawable. showProgress and startCountdown both go through
 * setProgressVisibility, which swaps between the spinner and the label and turns clicks off or on.
 * The only animator field is reused across countdowns, and each frame of it writes a fraction into
 * the drawable.
 */
package com.ixratia.groundio.design

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyProgressBar
import unnamed.TwoToneDrawable
import unnamed.inflateInto
import unnamed.resolveColor

class WheelyAcceptButton constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, R.attr.wheelyAcceptButton) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * One drawable instance is kept for the view's lifetime, so the countdown's progress survives
     * being swapped out and back in by setProgressVisibility.
     */
    private val background = TwoToneDrawable(context)

    private val label: TextView
    private val progressBar: WheelyProgressBar

    /**
     * Holds the running countdown so that a later call can cancel it; it is null until the first
     * startCountdown.
     */
    private var animator: ValueAnimator? = null

    init {
        inflateInto(this, R.layout.wheely_accept_button)
        label = findViewById(R.id.wheely_accept_button)
        progressBar = findViewById(R.id.wheely_accept_button_progress)

        setBackground(background)
    }

    private fun setProgressVisibility(showProgress: Boolean) {
        if (showProgress) {
            // This replaces the two-tone drawable with a plain grey color, so the countdown is not
            // visible while the spinner shows.
            setBackgroundColor(resolveColor(R.color.grey_400))
            isClickable = false
            progressBar.visibility = View.VISIBLE
            label.visibility = View.GONE
        } else {
            // This puts the same drawable back, keeping whatever progress value the animator last
            // wrote.
            setBackground(background)
            isClickable = true
            progressBar.visibility = View.GONE
            label.visibility = View.VISIBLE
        }
    }

    fun showProgress() {
        setProgressVisibility(showProgress = true)
    }

    // Animates the remaining share of the offer time down to zero.
    fun startCountdown(minClickTime: Long, offerTime: Long) {
        setProgressVisibility(showProgress = false)
        // Cancelling first stops an older animator from writing progress into the shared drawable
        // at the same time as the new one.
        animator?.cancel()
        // The start fraction and duration both leave out the minimum click time. For example,
        // minClickTime 2000 and offerTime 10000 give a start of 1 - 0.2 = 0.8, which runs down to
        // 0 over 8000 ms.
        animator = ValueAnimator
            .ofFloat(1f - (minClickTime / offerTime.toFloat()), 0f)
            .apply {
                duration = offerTime - minClickTime
                addUpdateListener { background.progress = it.animatedValue as Float }
                start()
            }
    }

    /**
     * Consumes every touch so the press state always sees the matching up or cancel event; a click
     * fires only on up, and only while the button is clickable.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> background.applyState(pressed = true)
            MotionEvent.ACTION_UP -> {
                background.applyState(pressed = false)
                if (isClickable) performClick()
            }
            MotionEvent.ACTION_CANCEL -> background.applyState(pressed = false)
        }
        return true
    }

    fun setOnClick(callback: () -> Unit) {
        setOnClickListener { callback() }
    }

}
