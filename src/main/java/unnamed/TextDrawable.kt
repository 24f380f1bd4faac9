/*
 * Draws one line of text as a Drawable, measuring it once at construction so the intrinsic size
 * fits the text. Later changes to the paint's text size do not update that size. Alpha and the
 * colour filter go straight to the shared paint.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class TextDrawable(
    val text: CharSequence,
    textSize: Float,
    color: Int
) : Drawable() {

    val paint: Paint = Paint()
    var width: Int = 0
    var height: Int = 0

    init {
        paint.color = color
        paint.textSize = textSize
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.textAlign = android.graphics.Paint.Align.CENTER
        // Adding 1 before truncating keeps the fractional part from being lost, e.g. a measured
        // 20.4 becomes 21.
        this.width = (this.paint.measureText(text, 0, this.text.length) + 1).toInt()
        this.height = this.paint.getFontMetricsInt(null)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawText(
            text,
            0,
            text.length,
            this.width / 2.toFloat(),
            this.bounds.height() / 2.toFloat() - ((this.paint.descent() + this.paint.ascent()) / 2.0f),
            this.paint
        )
    }

    override fun getIntrinsicHeight() = this.height

    override fun getIntrinsicWidth() = this.width

    override fun setAlpha(alpha: Int) {
        this.paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
