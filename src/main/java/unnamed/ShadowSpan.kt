/*
 * Text span that applies a shadow of the given colour, offset and blur radius.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

class ShadowSpan(
        private val color: Int,
        private val dx: Float,
        private val dy: Float,
        private val radius: Float
) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        // Argument order is radius, dx, dy, color, unlike the constructor's order.
        tp.setShadowLayer(radius, dx, dy, color)
    }
}
