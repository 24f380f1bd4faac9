package com.ixratia.groundio.locationpicker.ui.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The map location picker's map container: the map, with its pin and cover over it.
 */
class OffsetFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
