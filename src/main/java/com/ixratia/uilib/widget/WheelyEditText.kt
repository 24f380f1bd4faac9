/*
 * Reads the WheelyText styleable with the edit-text default style attribute and applies line
 * height and baseline distances through TextViewMetrics.
 */
package com.ixratia.uilib.widget

import android.content.Context
import android.util.AttributeSet
import com.ixratia.coreandroid.ui.ReduxEditText
import com.ixratia.groundio.R
import unnamed.Styleables
import unnamed.TextViewMetrics

class WheelyEditText(
    context: Context,
    attrs: AttributeSet?
) : ReduxEditText(context, attrs, R.attr.wheelyEditTextStyle) {

    init {
        // Indexes 3, 1 and 2 are read with a default of -1, and a negative result skips its
        // setter; recycle sits in finally so the TypedArray is returned even if a setter throws.
        context.obtainStyledAttributes(attrs, Styleables.WheelyText, R.attr.wheelyEditTextStyle, 0)
            .run {
                try {
                    // line height
                    getDimensionPixelSize(3, -1).takeIf { it >= 0 }?.let {
                        TextViewMetrics.setLineHeight(this@WheelyEditText, it)
                    }

                    // first baseline to top height
                    getDimensionPixelSize(1, -1).takeIf { it >= 0 }?.let {
                        TextViewMetrics.setFirstBaselineToTopHeight(this@WheelyEditText, it)
                    }

                    // last baseline to bottom height
                    getDimensionPixelSize(2, -1).takeIf { it >= 0 }?.let {
                        TextViewMetrics.setLastBaselineToBottomHeight(this@WheelyEditText, it)
                    }
                } finally {
                    recycle()
                }
            }
    }
}
