/*
 * Draws its bounds as two adjacent rectangles: dark from the left edge to progress times the right
 * edge, and light from there to the right edge. applyState switches both paints between the
 * pressed and unpressed color pairs and then invalidates. Setting progress alone does not redraw.
 * setBounds caches the edges as floats for draw.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.ixratia.groundio.R

class TwoToneDrawable(context: Context) : Drawable() {

    private var left: Float = 0f
    private var top: Float = 0f
    private var right: Float = 0f
    private var bottom: Float = 0f

    /**
     * Example: bounds 0 to 200 with progress 0.25 give dark from 0 to 50 and light from 50 to 200.
     */
    var progress: Float = 0F

    private val darkColorOff: Int = context.colorOf(R.color.black)
    private val lightColorOff: Int = context.colorOf(R.color.grey_400)

    private val darkColorOn: Int = context.colorOf(R.color.grey_700)
    private val lightColorOn: Int = context.colorOf(R.color.grey_300)

    /**
     * Starts with the same colors as the off pair, so the unpressed look holds before applyState
     * is ever called.
     */
    private val darkPaint: Paint = Paint().apply { color = context.colorOf(R.color.black) }
    private val lightPaint: Paint = Paint().apply { color = context.colorOf(R.color.grey_400) }

    fun applyState(pressed: Boolean) {
        when (pressed) {
            true -> {
                darkPaint.color = darkColorOn
                lightPaint.color = lightColorOn
            }

            false -> {
                darkPaint.color = darkColorOff
                lightPaint.color = lightColorOff
            }
        }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val progressX = progress * right
        canvas.drawRect(left, top, progressX, bottom, darkPaint)
        canvas.drawRect(progressX, top, right, bottom, lightPaint)
    }

    override fun setAlpha(alpha: Int) {
        darkPaint.alpha = alpha
        lightPaint.alpha = alpha
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        this.left = left.toFloat()
        this.top = top.toFloat()
        this.right = right.toFloat()
        this.bottom = bottom.toFloat()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        darkPaint.colorFilter = colorFilter
        lightPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
