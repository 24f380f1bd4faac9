/*
 * Draws a horizontal progress bar with pill-shaped ends. When value is below 1, a full-width track
 * is painted in trackColor first, and then a fill in fillColor is drawn whose width is value times
 * the view width.
 */
package com.ixratia.groundio.architecture.screens.home.profile.incentives

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ixratia.groundio.R

class IncentiveRidesIndicatorView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    // The colour setters do not invalidate the view, so a new colour only shows on the next
    // redraw.
    var trackColor: Int = context.getColor(R.color.grey_200)
    var fillColor: Int = context.getColor(R.color.black)
    private val paint = Paint().also {
        it.isAntiAlias = true
        it.style = Paint.Style.FILL
    }

    // Used as a fraction of the width. For example, 0.5 on a view 200 px wide draws a fill 100 px
    // wide, and 0 draws a fill with no width.
    var value = 0F
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {

        // At 1 or above, the fill covers the whole track, so the track is not drawn.
        if (value < 1F) {
            val width = width.toFloat()
            val height = height.toFloat()
            // Using half the height as the corner radius makes both ends fully round.
            val radius = height / 2
            paint.color = trackColor
            canvas.drawRoundRect(0F, 0F, width, height, radius, radius, paint)
        }

        val width = width.toFloat() * value
        val height = height.toFloat()
        val radius = height / 2
        paint.color = fillColor
        canvas.drawRoundRect(0F, 0F, width, height, radius, radius, paint)
    }

}
