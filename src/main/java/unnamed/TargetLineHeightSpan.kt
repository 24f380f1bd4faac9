/*
 * Rescales a line's font metrics so that its ascent-to-descent height equals targetHeight, with
 * the descent scaled in proportion.
 */
package unnamed

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

class TargetLineHeightSpan(val targetHeight: Int) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int, spanstartv: Int, previousDescentWithPadding: Int, fontMetricsInt: Paint.FontMetricsInt
    ) {
        val ascent = fontMetricsInt.ascent
        val descentWithPadding = fontMetricsInt.descent

        val spanHeight = descentWithPadding - ascent // height of text lines
        // A zero or negative height leaves the metrics unchanged and avoids dividing by zero.
        if (spanHeight <= 0) {
            return
        }

        // For example, ascent -8 and descent 2 give a height of 10. A targetHeight of 20 then
        // gives scale 2, descent 4 and ascent -16.
        val scale = targetHeight * 1.0f / spanHeight
        val newDescentWithPadding = ceil(descentWithPadding.toDouble() * scale)

        fontMetricsInt.apply {
            descent = newDescentWithPadding.toInt()
            this.ascent = descent - targetHeight
        }
    }
}
