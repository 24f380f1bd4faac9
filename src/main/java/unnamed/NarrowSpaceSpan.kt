package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws a narrow no-break space as blank space half as wide as a normal space, for fonts that
 * have no glyph for it.
 */
class NarrowSpaceSpan : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(" ") / 2).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}

    companion object {
        @JvmField
        val INSTANCE = NarrowSpaceSpan()
    }
}
