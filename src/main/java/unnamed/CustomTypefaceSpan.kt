/*
 * Span that sets one fixed typeface on the paint both when text is measured and when it is drawn,
 * so layout and rendering agree.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(@JvmField val typeface: Typeface) : MetricAffectingSpan() {

  override fun updateDrawState(ds: TextPaint) {
    ds.typeface = typeface
  }

  override fun updateMeasureState(paint: TextPaint) {
    paint.typeface = typeface
  }
}
