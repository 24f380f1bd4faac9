/*
 * Shows a CircularProgressDrawable as this image view's drawable, starting or resetting it as the
 * view enters and leaves a window. A feature flag, read once in the constructor, picks between two
 * pairs of attach and detach actions. The same flag decides whether the colour comes from the
 * style or is fixed to red. The size, stroke and colour properties write straight through to the
 * drawable.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.ixratia.groundio.R
import unnamed.ProgressBarResetAction
import unnamed.ProgressBarResetLegacyAction
import unnamed.ProgressBarStartAction
import unnamed.ProgressBarStartLegacyAction
import unnamed.ProgressFeatures
import unnamed.ProgressIndicator
import unnamed.Styleables

/**
 * Circular progress indicator drawn by a [CircularProgressDrawable]
 */
class WheelyProgressBar : AppCompatImageView {
    private val circularProgressDrawable: CircularProgressDrawable
    private val attachCallback: () -> Unit
    private val detachCallback: () -> Unit
    val progressIndicator: ProgressIndicator

    var centerRadius: Float
        set(value) {
            circularProgressDrawable.centerRadius = value
        }
        get() = circularProgressDrawable.centerRadius

    var strokeWidth: Float
        set(value) {
            circularProgressDrawable.strokeWidth = value
        }
        get() = circularProgressDrawable.strokeWidth

    /**
     * The getter returns the first colour in the scheme; the setter installs a single colour.
     */
    var color: Int
        set(value) {
            circularProgressDrawable.setColorSchemeColors(value)
        }
        get() = circularProgressDrawable.colorSchemeColors.first()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.wheelyCircularProgressStyle) {
        // Read only here, so a later change to the flag does not affect views that already exist.
        val isNewProgress = ProgressFeatures.useNewDrawing.get()
        circularProgressDrawable = CircularProgressDrawable(context)
        progressIndicator = ProgressIndicator(circularProgressDrawable)
        attachCallback = if (isNewProgress) ProgressBarStartAction(this) else ProgressBarStartLegacyAction(this)
        detachCallback = if (isNewProgress) ProgressBarResetAction(this) else ProgressBarResetLegacyAction(this)

        val ta = context.obtainStyledAttributes(attrs, Styleables.PROGRESS_STYLEABLE, R.attr.wheelyCircularProgressStyle, 0)

        try {
            centerRadius = ta.getDimension(0, 0f)
            // The stroke width falls back to 2.5 pixels, because getDimension does not scale its
            // default.
            strokeWidth = ta.getDimension(2, 2.5f)
            // With the new drawing, the style's colour attribute is never read.
            color = if (isNewProgress)
                android.graphics.Color.RED
            else
                ta.getColor(1, ContextCompat.getColor(context, R.color.black))
        } finally {
            ta.recycle()
        }

        setImageDrawable(circularProgressDrawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after super, once the view is attached.
        attachCallback()
    }

    override fun onDetachedFromWindow() {
        // Runs before super, while the view is still attached.
        detachCallback()
        super.onDetachedFromWindow()
    }
}
