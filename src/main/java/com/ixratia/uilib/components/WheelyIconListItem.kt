/*
 * List item with leading and trailing icon views whose images and shared tint come from styled
 * attributes.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import com.ixratia.groundio.R
import unnamed.ICON_STYLEABLE
import unnamed.LeadingIconFactory
import unnamed.TrailingIconFactory

class WheelyIconListItem(
    context: Context,
    attrs: AttributeSet?
) : WheelyListItem(context, attrs, R.attr.wheelyIconListItemStyle) {

    private val leadingIconLazy = lazy(LeadingIconFactory(this))
    val leadingIconView: ImageView by leadingIconLazy

    private val trailingIconLazy = lazy(TrailingIconFactory(this))
    val trailingIconView: ImageView by trailingIconLazy

    init {
        val attributes = context.obtainStyledAttributes(attrs, ICON_STYLEABLE, R.attr.wheelyIconListItemStyle, 0)
        try {
            // Reading both icons here forces both lazy factories to run during construction.
            leadingIconView.setImageResource(attributes.getResourceId(1, 0))
            trailingIconView.setImageResource(attributes.getResourceId(2, 0))
            // The default 0 equals Color.TRANSPARENT, so without a tint attribute neither icon
            // gets a color filter.
            val tint = attributes.getColor(0, 0)
            if (tint != Color.TRANSPARENT) {
                leadingIconView.setColorFilter(tint)
                trailingIconView.setColorFilter(tint)
            }
        } finally {
            // Recycled in finally, so the array is released even if setting an image throws.
            attributes.recycle()
        }
    }
}
