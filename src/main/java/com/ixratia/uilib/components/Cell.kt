/*
 * Builds a cell whose title TextView is inflated from a layout chosen by a styled attribute, then
 * configured from the same attributes. titleView is lateinit and is assigned only inside
 * applyAttributes. So title and the color setters work only after the constructor has run it.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.ixratia.groundio.R
import unnamed.CELL_TITLE_STYLEABLE
import unnamed.CellLayout
import unnamed.inflateLayout
import unnamed.resolveColor

/**
 * Component with a title text view.
 */
open class Cell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : CellLayout(context, attrs, R.attr.cellStyle) {

    lateinit var titleView: TextView
        private set

    init {
        // The TypedArray is recycled in finally, so it is released even when applyAttributes
        // throws for an unknown style value.
        context.obtainStyledAttributes(
            attrs,
            CELL_TITLE_STYLEABLE,
            R.attr.cellStyle,
            0
        )
            .apply {
                try {
                    applyAttributes(this)
                } finally {
                    recycle()
                }
            }
    }

    fun applyAttributes(attributes: TypedArray): Unit = with(attributes) {
        // Index 1 picks the layout; the default 0 gives cell_title_hsubhead, and values outside 0
        // to 6 throw.
        val layoutRes = when (getInt(1, 0)) {
            1 -> R.layout.cell_title_body
            2 -> R.layout.cell_title_subhead
            4 -> R.layout.cell_title_footnote
            0 -> R.layout.cell_title_hsubhead
            3 -> R.layout.cell_title_htitle3
            5 -> R.layout.cell_title_hbody
            6 -> R.layout.cell_title_title3
            else -> throw IllegalStateException("Unknown title style attribute Id")
        }

        titleView = titleViewStub.inflateLayout(layoutRes) as TextView
        titleView.id = R.id.cell_title

        // When index 0 is absent, falls back to black from resources, wrapped as a single-color
        // state list.
        val titleColor = getColorStateList(0)
            ?: ColorStateList.valueOf(this@Cell.resolveColor(R.color.black))
        setTitleTextColor(titleColor)

        title = getText(2)

        // Index 21 centres the title in its parent and also centres its text; the cast requires
        // the inflated view to have LinearLayout layout params.
        if (getBoolean(21, false)) {
            titleView.run {
                (layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
                gravity = Gravity.CENTER
            }
        }

        // Index 4: 1 forces a single line, 0 keeps the layout's own setting, and any other value
        // such as 3 becomes maxLines 3.
        when (getInt(4, 0)) {
            1 -> {
                titleView.isSingleLine = true
                titleView.maxLines = 1
            }
            0 -> Unit
            else -> titleView.maxLines = getInt(4, 0)
        }

        // Index 3: 0 turns ellipsizing off, 1 to 4 pick START, MIDDLE, END and MARQUEE, and other
        // values throw.
        titleView.ellipsize = when (getInt(3, 0)) {
            0 -> null
            1 -> TextUtils.TruncateAt.START
            2 -> TextUtils.TruncateAt.MIDDLE
            3 -> TextUtils.TruncateAt.END
            4 -> TextUtils.TruncateAt.MARQUEE
            else -> throw IllegalStateException("Unknown cell_subtitleText_ellipsize value")
        }
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    fun setTitleTextColor(@ColorInt color: Int) = titleView.setTextColor(color)

    fun setTitleTextColorRes(@ColorRes color: Int) = setTitleTextColor(resolveColor(color))

    fun setTitleTextColor(colors: ColorStateList) = titleView.setTextColor(colors)
}
