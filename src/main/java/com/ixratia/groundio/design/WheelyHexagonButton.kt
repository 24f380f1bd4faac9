/*
 * Creates a text view styled only through the theme attribute wheelyHexagonButtonStyle.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixratia.groundio.R

class WheelyHexagonButton : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.wheelyHexagonButtonStyle)

}
