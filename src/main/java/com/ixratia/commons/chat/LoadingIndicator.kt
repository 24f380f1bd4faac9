/*
 * Custom view drawing circular progress: a white pie wedge grows clockwise from the top by
 * fraction inside a white outline ring, and each fraction change triggers a redraw.
 */
package com.ixratia.commons.chat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ixratia.groundio.R
import unnamed.resolveColor

internal class LoadingIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Expected range 0..1; the layout preview shows 0.3.
     */
    var fraction = if (isInEditMode) 0.3F else 0F
        set(value) {
            field = value
            invalidate()
        }

    private val fillPaint = Paint().apply { color = resolveColor(R.color.white) }
    private val strokePaint = Paint().apply {
        color = resolveColor(R.color.white)
        strokeWidth = resources.getDimension(R.dimen.chat_uploading_indicator_stroke_width)
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke width keeps the centred stroke inside the view bounds.
        val inset = strokePaint.strokeWidth / 2F

        // Starts at 270 degrees (top); fraction 0.25 sweeps a 90 degree wedge.
        canvas.drawArc(
            inset, inset, width - inset, height - inset,
            270F, fraction * 360F, true, fillPaint
        )

        // Radius comes from width alone, so the ring fits a square view.
        canvas.drawCircle(
            (width / 2).toFloat(), (height / 2).toFloat(), width / 2 - inset, strokePaint
        )
    }
}
