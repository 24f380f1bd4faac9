/*
 * Inflates a title-and-subtitle layout into this LinearLayout and fills both texts from styled
 * attributes. The title and subtitle properties read and write the two views found after
 * inflation.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixratia.groundio.R
import com.ixratia.uilib.widget.WheelyTextView
import unnamed.SUBTITLE_TITLE_STYLEABLE
import unnamed.inflateInto

class TitleWithSubtitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, R.attr.titleWithSubtitleStyle) {

    private val titleView: WheelyTextView
    private val subtitleView: WheelyTextView

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
        }

    init {
        inflateInto(this, R.layout.view_title_with_subtitle)
        // The views are looked up before the attributes are read, because the title and subtitle
        // setters below write into them.
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)

        context.obtainStyledAttributes(
            attrs,
            SUBTITLE_TITLE_STYLEABLE,
            R.attr.titleWithSubtitleStyle,
            0
        )
            .apply {
                try {
                    // Index 1 holds the title and index 0 the subtitle.
                    title = getText(1)
                    subtitle = getText(0)
                } finally {
                    recycle()
                }
            }
    }
}
