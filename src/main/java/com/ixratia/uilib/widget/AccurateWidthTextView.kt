/*
 * Shrinks a multi-line text view's measured width to its widest line and shifts drawing so right-
 * or center-aligned text stays inside the narrowed box. onMeasure subtracts the gap between layout
 * width and widest line, and onDraw resolves one alignment for all lines and translates the canvas
 * by that gap, the full gap for RIGHT and half for CENTER. While the shifted draw runs,
 * widthOverride stands in for getCompoundPaddingRight, so it is set before the superclass draws
 * and cleared afterwards. A missing layout or a single line falls back to the superclass
 * unchanged.
 */
package com.ixratia.uilib.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import kotlin.math.ceil
import unnamed.TextAlignment

class AccurateWidthTextView(
    context: Context,
    attrs: AttributeSet?
) : WheelyTextView(context, attrs, 0) {

    /**
     * Non-null only inside drawWithOffset, where it is reported as the right compound padding.
     */
    private var widthOverride: Int? = null

    private fun drawWithOffset(canvas: Canvas, offset: Int, block: (Canvas) -> Unit) {
        widthOverride = offset
        canvas.save()
        canvas.translate(offset.toFloat(), 0f)
        block(canvas)
        widthOverride = null
        canvas.restore()
    }

    /**
     * Width of the widest line in pixels, or 0 for a layout with no lines.
     */
    private fun Layout.maxLineWidth(): Float =
        (0 until lineCount).map { getLineWidth(it) }.maxOrNull() ?: 0f

    /**
     * Maps a line to absolute left, right or center, and returns null for an out-of-range line;
     * ALIGN_NORMAL in RTL and ALIGN_OPPOSITE in LTR fall through to RIGHT.
     */
    private fun Layout.lineAlignment(line: Int): unnamed.TextAlignment? {
        if (line !in 0 until lineCount) return null
        val isLtr = getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
        val paragraphAlignment = getParagraphAlignment(line)
        // ALIGN_LEFT and ALIGN_RIGHT are hidden constants, so they are matched by name
        return when {
            paragraphAlignment.name == "ALIGN_RIGHT" -> unnamed.TextAlignment.RIGHT
            paragraphAlignment.name == "ALIGN_LEFT" -> unnamed.TextAlignment.LEFT
            paragraphAlignment == Layout.Alignment.ALIGN_CENTER -> unnamed.TextAlignment.CENTER
            isLtr && paragraphAlignment == Layout.Alignment.ALIGN_NORMAL -> unnamed.TextAlignment.LEFT
            !isLtr && paragraphAlignment == Layout.Alignment.ALIGN_OPPOSITE -> unnamed.TextAlignment.LEFT
            else -> unnamed.TextAlignment.RIGHT
        }
    }

    /**
     * Returns MIXED when lines disagree, such as one centered line and one ALIGN_NORMAL line in
     * LTR.
     */
    private fun Layout.resolveAlignment(): unnamed.TextAlignment {
        if (lineCount == 0) return unnamed.TextAlignment.LEFT
        val alignments = (0 until lineCount).mapNotNull { lineAlignment(it) }.distinct()
        return if (alignments.size > 1) {
            unnamed.TextAlignment.MIXED
        } else {
            alignments.singleOrNull() ?: unnamed.TextAlignment.LEFT
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (layout == null || layout.lineCount < 2) {
            super.onDraw(canvas)
            return
        }

        val alignment: unnamed.TextAlignment = layout.resolveAlignment()

        when (alignment) {
            unnamed.TextAlignment.MIXED -> {
                super.onDraw(canvas)
            }
            unnamed.TextAlignment.LEFT, unnamed.TextAlignment.RIGHT, unnamed.TextAlignment.CENTER -> {
                val layoutWidth = layout.width
                val drawWidth = ceil(layout.maxLineWidth()).toInt()

                if (layoutWidth == drawWidth) {
                    super.onDraw(canvas)
                } else {
                    when (alignment) {
                        unnamed.TextAlignment.LEFT -> super.onDraw(canvas)
                        // For example, a layout width of 300 and a widest line of 199.2 give a
                        // drawWidth of 200 and an offset of -100, moving the text left by the
                        // space onMeasure removed.
                        unnamed.TextAlignment.RIGHT -> drawWithOffset(canvas, (layoutWidth - drawWidth) * -1) {
                            super.onDraw(it)
                        }
                        // Half the gap, so a gap of 100 gives -50; integer division truncates an
                        // odd gap toward zero.
                        unnamed.TextAlignment.CENTER -> drawWithOffset(canvas, (layoutWidth - drawWidth) * -1 / 2) {
                            super.onDraw(it)
                        }
                        unnamed.TextAlignment.MIXED -> Unit
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (layout == null || layout.lineCount < 2) {
            return
        }

        val maxLineWidth = ceil(layout.maxLineWidth()).toInt()
        // For example, a layout width of 300 and a widest line of 200 give a measured width 100
        // pixels smaller than the superclass measured.
        val diffWidth = layout.width - maxLineWidth
        setMeasuredDimension(measuredWidth - diffWidth, measuredHeight)
    }

    override fun getCompoundPaddingRight(): Int = widthOverride ?: super.getCompoundPaddingRight()
}
