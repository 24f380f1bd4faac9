/*
 * Sets a fixed spacing as the paint's letterSpacing for both drawing and measuring text.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(
    @JvmField val spacing: Float,
) : MetricAffectingSpan() {

    fun applyLetterSpacing(paint: TextPaint) {
        // letterSpacing is in ems, so spacing is divided by the effective size; spacing 2 at size
        // 20 and scaleX 1 gives 0.1. A zero size leaves the paint unchanged.
        val size = paint.textSize * paint.textScaleX
        if (size != 0f) paint.letterSpacing = spacing / size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }

}
