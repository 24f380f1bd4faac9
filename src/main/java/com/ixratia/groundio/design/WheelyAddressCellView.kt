/*
 * Shows an address row made of an icon, a title and an optional subtitle. The init block inflates
 * the layout, binds the three views and takes the first icon from the styled attributes. After
 * that, the setters change each part directly.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixratia.groundio.R
import com.ixratia.uilib.widget.WheelyTextView
import unnamed.ResourceAttributesParser
import unnamed.inflateInto
import unnamed.visibleOrGone

internal class WheelyAddressCellView
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, R.attr.wheelyAddressCellView) {

    private val subtitleView: WheelyTextView
    private val titleView: WheelyTextView
    private val iconView: ImageView

    init {
        inflateInto(this, R.layout.wheely_address_cell)

        subtitleView = findViewById(R.id.wheely_address_subtitle)
        titleView = findViewById(R.id.wheely_address_title)
        iconView = findViewById(R.id.wheely_address_icon)

        // The default icon is read from index 0 of the icon attribute set, with the theme
        // attribute as a fallback. The finally block recycles the TypedArray even when the
        // drawable lookup throws.
        context.obtainStyledAttributes(attrs, ResourceAttributesParser.iconAttrs, R.attr.wheelyAddressCellView, 0).apply {
            try {
                iconView.setImageDrawable(getDrawable(0))
            } finally {
                recycle()
            }
        }
    }

    fun setIcon(@DrawableRes gravityIcon: Int) {
        iconView.setImageResource(gravityIcon)
    }

    fun setTitle(value: String) {
        titleView.text = value
    }

    fun setSubtitle(subtitle: String?) {
        subtitleView.text = subtitle
        // A null, empty or whitespace-only subtitle such as "  " collapses the view to GONE, so
        // the title can use the freed space. Any other text makes it VISIBLE.
        subtitleView.visibility = (!subtitle.isNullOrBlank()).visibleOrGone()
    }

}
