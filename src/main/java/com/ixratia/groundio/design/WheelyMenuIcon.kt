/*
 * Creates a menu icon that is tinted grey when unselected and shows its own colors when selected.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixratia.groundio.R
import unnamed.resolveColor

class WheelyMenuIcon constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    init {
        // The view starts unselected, so it gets the grey tint here before any setSelected call is
        // made.
        setColorFilter(resolveColor(R.color.grey_400))
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            // Removing the color filter lets the drawable's own colors show.
            setColorFilter(null)
        } else {
            setColorFilter(resolveColor(R.color.grey_400))
        }
    }

}
