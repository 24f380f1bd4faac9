/*
 * Defines a medium text button for the shared BaseButtonView that supplies its layout and reads
 * text, one of four color presets and state flags from styled attributes. It works like the big
 * button, but with fewer presets and a different attribute order.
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

class WheelyMediumButtonView constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseButtonView(context, attrs, 0) {

    /**
     * Presets are chosen by position, where 0 is BLACK and 3 is DIALOG_GREY. Any other stored
     * value throws when indexed.
     */
    enum class MediumButtonAppearance(@ColorRes val colorRes: Int, @DrawableRes val drawableRes: Int) {
        BLACK(R.color.white, R.drawable.bg_wheely_text_button_black),
        GREY(R.color.black, R.drawable.bg_wheely_text_button_grey),
        DIALOG_BLACK(R.color.white, R.drawable.bg_wheely_text_button_dialog_black),
        DIALOG_GREY(R.color.black, R.drawable.bg_wheely_text_button_dialog_grey)
    }

    @get:LayoutRes
    override val layoutId: Int get() = R.layout.view_medium_button

    /**
     * This is private, so the appearance can be set only from attributes when the view is created.
     */
    private fun setAppearance(appearance: MediumButtonAppearance) {
        applyColors(appearance.colorRes, appearance.drawableRes)
    }

    override fun applyAttributes(attrs: AttributeSet?, @AttrRes defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, ResourceAttributesParser.mediumButtonStateAttrs, defStyleAttr, 0).apply {
            try {
                // The indices here are 2 for text, 3 for appearance, 1 for hovered and 0 for
                // enabled. This order differs from the big button's, and it must match
                // mediumButtonStateAttrs.
                setText(getText(2))
                isClickable = true

                // The default of 0 maps to BLACK.
                val elementAppearance = getInt(3, 0)
                setAppearance(MediumButtonAppearance.values()[elementAppearance])

                applyStateFlags(
                    hovered = getBoolean(1, false),
                    enabled = getBoolean(0, true),
                )
            } finally {
                recycle()
            }
        }
    }

}
