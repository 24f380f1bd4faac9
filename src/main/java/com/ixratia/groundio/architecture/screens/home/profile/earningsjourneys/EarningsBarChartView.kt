/*
 * Draws a bar chart with one equal-width slot for each entry in bars. Each slot gets dashed side
 * lines, a centred label below a solid bottom axis, and a bar with rounded top corners whose
 * height follows barValue. updateBounds turns the view size into the chart edges and slot width,
 * and it runs both on resize and when bars changes, so onDraw and segmentPosition read the same
 * geometry. A press highlights the slot under the finger until release or cancel. A release inside
 * a slot passes that slot's index to onClick.
 */
package com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixratia.groundio.R
import unnamed.ChartSegment
import unnamed.MapUtils2.Companion.dimenResToPx
import unnamed.MapUtils2.Companion.dpToPxFloat

class EarningsBarChartView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Setting bars recomputes the slot width from the current size and redraws. Before layout,
     * width is 0, so the slot width stays 0 until onSizeChanged runs.
     */
    var bars = emptyList<ChartSegment>()
        set(value) {
            field = value
            updateBounds(width, height)
            invalidate()
        }
    var onClick: ((Int) -> Unit)? = null

    /**
     * Holds the index of the pressed slot, or null when nothing is pressed. Every change triggers
     * a redraw so the highlight colours follow the finger.
     */
    private var touchedSegment: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    private var chartLeft = 0f
    private var chartRight = 0f
    private var chartTop = 0f
    private var chartBottom = 0f
    private var barSlotWidth: Float = 0f
    private val axisPaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.grey_400)
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPxFloat(0.33f)
    }

    private val dashPaint: Paint = Paint(axisPaint).apply {
        pathEffect = DashPathEffect(floatArrayOf(6f, 6f), 0.0f)
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColor(R.color.grey_450)
        textSize = dimenResToPx(context, R.dimen.earnings_chart_text_size).toFloat()
    }

    private val barPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColor(R.color.grey_300)
    }

    private val barWidth = dimenResToPx(context, R.dimen.earnings_chart_bar_width)
    private val bottomPadding =
        dimenResToPx(context, R.dimen.earnings_chart_line_bottom_padding).toFloat()
    private val barTopMargin = dimenResToPx(context, R.dimen.earnings_chart_bar_top_margin)
    private val lineToTextMargin =
        dimenResToPx(context, R.dimen.earnings_chart_line_to_text_margin)

    private val edgePadding = context.dpToPxFloat(0.5f)

    /**
     * Path reads these as x/y radius pairs for top-left, top-right, bottom-right and bottom-left.
     * Only the first four are non-zero, so each bar is rounded at the top and sits flat on the
     * axis.
     */
    private val cornerRadii = FloatArray(8) {
        when (it) {
            0, 1, 2, 3 -> dimenResToPx(context, R.dimen.earnings_chart_bar_border_radius).toFloat()
            else -> 0f
        }
    }

    private val textBounds = Rect()
    private val path = Path()
    private val barRect = RectF()

    /**
     * Returns the slot under a point, or null when the point is outside the chart. The label
     * strip, up to bottomPadding below the axis, still counts as inside. With a slot width of 100,
     * x = 250 gives 250 / 100 = slot 2.
     */
    private fun segmentPosition(x: Float, y: Float): Int? {
        return when {
            x < chartLeft -> null
            x > chartRight -> null
            y < chartTop -> null
            y > chartBottom + bottomPadding -> null
            else -> {
                val slotWidth = barSlotWidth.toInt()
                // The slot width is 0 when bars is empty or before layout, so this check prevents
                // dividing by zero.
                if (slotWidth == 0) return null
                val position = x.toInt() / slotWidth
                // The slot width is truncated to an int, so x near the right edge can give an
                // index one past the last bar; takeIf turns that into null.
                position.takeIf { it in bars.indices }
            }
        }
    }

    /**
     * bottomPadding keeps a strip below the axis for the labels, and edgePadding stops the lines
     * from being clipped at the view edges.
     */
    private fun updateBounds(w: Int, h: Int) {
        chartLeft = edgePadding
        chartRight = w - edgePadding
        chartTop = edgePadding
        chartBottom = h - bottomPadding
        barSlotWidth =
            if (bars.isNotEmpty()) (chartRight - chartLeft) / bars.size
            else 0f
    }

    override fun onDraw(canvas: Canvas) {
        if (bars.isEmpty()) {
            return
        }

        path.run {
            reset()

            moveTo(chartLeft, chartTop)
            lineTo(chartRight, chartTop)
            canvas.drawPath(this, dashPaint)

            canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, axisPaint)

            // The loop runs bars.size + 1 times so both outer borders are drawn: with 3 bars,
            // lines fall at slot offsets 0, 1, 2 and 3.
            for (i in 0..bars.size) {
                val x = chartLeft + (i * barSlotWidth)
                moveTo(x, chartTop)
                lineTo(x, chartBottom)
                canvas.drawPath(this, dashPaint)
                // The path is cleared after each stroke so the next drawPath does not draw the
                // earlier lines again.
                reset()
            }

            val touched = touchedSegment
            bars.forEachIndexed { i, segment ->
                val text = segment.text.toString()
                // The measured text width is used to centre the label under its slot.
                textPaint.getTextBounds(text, 0, segment.text.length, textBounds)
                val left = chartLeft +
                        (i * barSlotWidth) + (barSlotWidth / 2) - (textBounds.width() / 2.0f)
                // This is the text baseline, so adding textSize places the whole label below the
                // axis plus the margin.
                val top = chartBottom + textPaint.textSize + lineToTextMargin
                // The pressed slot's colour takes priority over the selected colour.
                val colorId = when (i) {
                    touched -> R.color.grey_300
                    else -> if (segment.isTextSelected) R.color.black else R.color.grey_450
                }
                textPaint.color = context.getColor(colorId)
                canvas.drawText(text, left, top, textPaint)
            }

            bars.forEachIndexed { i, segment ->
                val barValue = segment.barValue
                // Bars with a value of 0 or less are not drawn. A value of 1 reaches barTopMargin
                // and 0.5 reaches halfway between the axis and that margin.
                if (barValue > 0) {
                    val barLeft = chartLeft +
                            (i * barSlotWidth) + (barSlotWidth / 2) - (barWidth / 2.0f)
                    // barValue scales the bar between the bottom line and the top margin
                    val barTop = (barTopMargin - chartBottom) * barValue + chartBottom
                    barRect.left = barLeft
                    barRect.top = barTop
                    barRect.right = barLeft + barWidth
                    barRect.bottom = chartBottom
                    // The path is empty here because it was reset after the dividers and after
                    // each earlier bar, so only this bar gets filled.
                    addRoundRect(barRect, cornerRadii, Path.Direction.CW)

                    // The pressed bar is drawn in a different grey, which takes priority over the
                    // selected colour.
                    val colorId = when (i) {
                        touched -> R.color.grey_400
                        else -> if (segment.isBarSelected) R.color.grey_800 else R.color.grey_300
                    }
                    barPaint.color = context.getColor(colorId)
                    canvas.drawPath(this, barPaint)
                    reset()
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                touchedSegment = segmentPosition(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                segmentPosition(event.x, event.y)?.let {
                    // performClick 4 a11y
                    performClick()
                    onClick?.invoke(it)
                }
                touchedSegment = null
            }
            MotionEvent.ACTION_CANCEL -> touchedSegment = null
        }

        return true
    }
}
