/*
 * Creates an image button styled through wheelyIconButtonStyle that dims both its background and
 * its image when disabled.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixratia.groundio.R

class WheelyIconButton : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.wheelyIconButtonStyle)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The value is read back from isEnabled after super has applied it. Disabled uses 61 out
        // of 255, about 24% opacity.
        val actualAlpha = if (isEnabled) 255 else 61
        // mutate() gives this view its own drawable state, so the alpha change does not dim other
        // views that share the same background resource.
        background?.mutate()?.alpha = actualAlpha
        imageAlpha = actualAlpha
    }

}
