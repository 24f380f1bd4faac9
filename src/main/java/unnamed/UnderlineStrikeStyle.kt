/*
 * Character span that sets the paint's underline and strike-through flags to the given values,
 * turning either one off when it is false.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeStyle(private val underline: Boolean, private val strikeThrough: Boolean) : CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underline
        textPaint.isStrikeThruText = strikeThrough
    }
}
