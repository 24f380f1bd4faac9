/*
 * Text button whose text colour and background come from a fixed set of appearances, picked by a
 * styled integer attribute at inflation or by setAppearance later, and which drops to 24% opacity
 * while disabled.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.ixratia.groundio.R
import unnamed.BUTTON_STYLEABLE
import unnamed.resolveColor

class WheelyTextButton : AppCompatTextView {

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.wheelyTextButtonStyle) {
    val array = context.obtainStyledAttributes(
      attrs,
      BUTTON_STYLEABLE,
      R.attr.wheelyTextButtonStyle,
      0
    )
    try {
      val style = array.getInt(0, -1)
      // The attribute is an ordinal into Appearance: 2 gives BLUE, while -1 for a missing
      // attribute or any out-of-range value gives null and leaves the style's own colours.
      Appearance.values().getOrNull(style)?.let { setAppearance(it) }
    } finally {
      array.recycle()
    }
  }

  fun setAppearance(appearance: Appearance) {
    setTextColor(resolveColor(appearance.textColorRes))
    setBackgroundResource(appearance.backgroundRes)
    invalidate()
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // Reads isEnabled after the super call, so alpha follows the state that was actually stored.
    alpha = if (isEnabled) 1f else 0.24f
  }

  /**
   * Entry order matters because the XML attribute selects an entry by its ordinal.
   */
  enum class Appearance(
    @ColorRes val textColorRes: Int,
    @DrawableRes val backgroundRes: Int
  ) {
    BLACK(R.color.white, R.drawable.bg_wheely_text_button_black),
    GREY(R.color.black, R.drawable.bg_wheely_text_button_grey),
    BLUE(R.color.white, R.drawable.bg_wheely_text_button_blue),
    RED(R.color.white, R.drawable.bg_wheely_text_button_red),
    DIALOG_BLACK(R.color.white, R.drawable.bg_wheely_text_button_dialog_black),
    DIALOG_GREY(R.color.black, R.drawable.bg_wheely_text_button_dialog_grey)
  }
}
