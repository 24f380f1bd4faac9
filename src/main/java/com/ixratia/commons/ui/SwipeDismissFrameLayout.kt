package com.ixratia.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Layout the toasts slide into and are dismissed from; each toast view moves and removes itself.
 */
class SwipeDismissFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
