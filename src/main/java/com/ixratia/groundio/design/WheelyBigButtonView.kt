/*
 * Defines a large text button for the shared BaseButtonView that supplies a layout id and reads
 * its text, color preset and state flags from styled attributes. applyAttributes turns an integer
 * attribute into one of six appearance presets. Each preset sends a text color and a background
 * drawable to applyColors.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.ixratia.groundio.R
import unnamed.BaseButtonView
import unnamed.ResourceAttributesParser

class WheelyBigButtonView constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseButtonView(context, attrs, 0) {

    /**
     * Order matters: the styled attribute picks a preset by position, where 0 is BLACK and 5 is
     * DIALOG_GREY. Reordering or inserting entries changes what existing layouts show.
     */
    enum class BigButtonAppearance(@ColorRes val colorRes: Int, @DrawableRes val drawableRes: Int) {
        BLACK(R.color.white, R.drawable.bg_wheely_text_button_black),
        GREY(R.color.black, R.drawable.bg_wheely_text_button_grey),
        BLUE(R.color.white, R.drawable.bg_wheely_text_button_blue),
        RED(R.color.white, R.drawable.bg_wheely_text_button_red),
        DIALOG_BLACK(R.color.white, R.drawable.bg_wheely_text_button_dialog_black),
        DIALOG_GREY(R.color.black, R.drawable.bg_wheely_text_button_dialog_grey),
    }

    @get:LayoutRes
    override val layoutId: Int get() = R.layout.view_big_button

    fun setAppearance(appearance: BigButtonAppearance) {
        applyColors(appearance.colorRes, appearance.drawableRes)
    }

    /** While a request runs the button takes no clicks. */
    fun setProgress(inProgress: Boolean) {
        // For example, true makes the view not clickable, and false makes it clickable again.
        isClickable = !inProgress
    }

    override fun applyAttributes(attrs: AttributeSet?, @AttrRes defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, ResourceAttributesParser.bigButtonStateAttrs, defStyleAttr, 0).apply {
            try {
                // The indices used here are 3 for text, 1 for appearance, 2 for hovered and 0 for
                // enabled, and they must match the order of bigButtonStateAttrs.
                setText(getText(3))
                isClickable = true

                // The default of 0 maps to BLACK when a layout sets no appearance.
                val elementAppearance = getInt(
                    1,
                    0
                )
                // Any value outside 0..5 throws ArrayIndexOutOfBoundsException while the view is
                // being built.
                setAppearance(BigButtonAppearance.values()[elementAppearance])

                // Hovered defaults to false and enabled defaults to true.
                applyStateFlags(
                    hovered = getBoolean(2, false),
                    enabled = getBoolean(0, true)
                )
            } finally {
                recycle()
            }
        }
    }
}
