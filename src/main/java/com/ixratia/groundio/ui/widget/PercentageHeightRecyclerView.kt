/*
 * Caps the height of a RecyclerView at a percentage of the height its parent offers, read once
 * from a styled attribute.
 */
package com.ixratia.groundio.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import unnamed.ResourceAttributesParser

class PercentageHeightRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    private var heightPercent: Float = 0f

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height = MeasureSpec.getSize(heightSpec)
        // AT_MOST lets the content be shorter than the cap; for example, 800 px offered with
        // heightPercent 50 gives a limit of 400.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec((heightPercent * height / 100f).toInt(), MeasureSpec.AT_MOST))
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, ResourceAttributesParser.percentageHeightAttrs, 0, 0)
        try {
            // When the attribute is absent the default of 100 applies, so the parent's full size
            // is kept.
            heightPercent = attributes.getFloat(0, 100f)
        } finally {
            attributes.recycle()
        }
    }
}
