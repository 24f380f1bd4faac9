/*
 * Text view that applies the WheelyText line metrics and, unless index 0 turns it off, wraps each
 * narrow no-break space passed to setText in a NarrowSpaceSpan before storing the text. It is open
 * so that AccurateWidthTextView can extend it.
 */
package com.ixratia.uilib.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ixratia.groundio.R
import unnamed.NarrowSpaceSpan
import unnamed.Styleables

open class WheelyTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.wheelyTextViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val thinSpace = '\u202F' // Narrow Non-Breaking Space
    /**
     * Any setText call made by the superclass constructor sees false here, because Kotlin property
     * initializers run after the super constructor.
     */
    @Suppress("PrivatePropertyName")
    private var spansEnabled = true

    init {
        context.obtainStyledAttributes(attrs, Styleables.WheelyText, defStyleAttr, 0)
            .run {
                try {
                    // line height
                    getDimensionPixelSize(3, -1).takeIf { it >= 0 }?.let {
                        setLineHeight(it)
                    }

                    // first baseline to top height
                    getDimensionPixelSize(1, -1).takeIf { it >= 0 }?.let {
                        setFirstBaselineToTopHeight(it)
                    }

                    // last baseline to bottom height
                    getDimensionPixelSize(2, -1).takeIf { it >= 0 }?.let {
                        setLastBaselineToBottomHeight(it)
                    }

                    // Read last, so it governs only later setText calls, and text set before this
                    // point is not re-spanned.
                    spansEnabled = getBoolean(0, true)
                } finally {
                    recycle()
                }
            }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (spansEnabled) {
            super.setText(applySpans(text), type)
        } else {
            super.setText(text, type)
        }
    }

    private fun applySpans(text: CharSequence?): CharSequence? {
        text?.also { charSequence ->
            if (charSequence.isNotEmpty()
                && charSequence.contains(thinSpace)
            ) {
                val workingText = SpannableStringBuilder(charSequence)
                charSequence.forEachIndexed { index, char ->
                    if (char == thinSpace) {
                        workingText.setSpan(NarrowSpaceSpan.INSTANCE, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                return workingText
            }
        }
        return text
    }
}
