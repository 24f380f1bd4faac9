/*
 * Shows a text link with an icon in either a primary or a secondary look. The init block inflates
 * the layout and reads the look and label from styled attributes. It then calls updateAppearance,
 * which code outside the view can call again later.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixratia.groundio.R
import unnamed.DrawableProvider
import unnamed.ResourceAttributesParser
import unnamed.inflateInto

class WheelyLinkButtonView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, R.attr.wheelyLinkButtonView) {

    private val labelView: TextView
    private val iconView: ImageView

    init {
        inflateInto(this, R.layout.view_wheely_link_button)
        labelView = findViewById(R.id.link_button_text)
        iconView = findViewById(R.id.link_button_icon)

        context.obtainStyledAttributes(attrs, ResourceAttributesParser.linkAttrs, R.attr.wheelyLinkButtonView, 0).apply {
            try {
                // Index 0 chooses the look and defaults to primary. Index 1 holds the label.
                val isPrimary = getBoolean(0, true)
                updateAppearance(isPrimary)
                labelView.text = getText(1)
            } finally {
                recycle()
            }
        }
    }

    /**
     * The primary look uses the link background drawable and a fixed grey_450 text color, and
     * leaves the icon tint unchanged. The secondary look removes the background and tints both the
     * icon and the text with one selector, so their colors follow the view state.
     */
    fun updateAppearance(isPrimary: Boolean) {
        if (isPrimary) {
            background = DrawableProvider.getDrawable(context, R.drawable.bg_wheely_link_button)
            labelView.setTextColor(context.getColor(R.color.grey_450))
        } else {
            val tintStateList = context.getColorStateList(R.color.link_button_text_selector)
            background = null
            iconView.imageTintList = tintStateList
            labelView.setTextColor(tintStateList)
        }
    }

    fun getLinkText(): CharSequence = labelView.text

    fun setLinkText(value: CharSequence) {
        labelView.text = value
    }

}
