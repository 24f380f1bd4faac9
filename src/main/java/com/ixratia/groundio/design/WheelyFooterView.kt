/*
 * Shows a single line of footer text below a section. The init block inflates the layout and
 * copies the text from the styled attributes. The getter and setter then read and write that same
 * TextView.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.ixratia.groundio.R
import unnamed.ResourceAttributesParser
import unnamed.inflateInto

class WheelyFooterView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, R.attr.wheelyFooterView) {

    private val textView: TextView

    init {
        inflateInto(this, R.layout.view_section_helper_footer)
        textView = findViewById(R.id.footer_text)

        // The text comes from index 0 and may be null when the attribute is missing. setText
        // passes the null straight to the TextView.
        context.obtainStyledAttributes(attrs, ResourceAttributesParser.textAttrs, R.attr.wheelyFooterView, 0).apply {
            try {
                setText(getString(0))
            } finally {
                recycle()
            }
        }
    }

    fun getText(): CharSequence {
        return textView.text
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

}
