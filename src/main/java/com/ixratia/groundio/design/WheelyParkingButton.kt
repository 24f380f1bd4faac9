/*
 * Creates an image button styled only through the theme attribute wheelyParkingButtonStyle.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixratia.groundio.R

class WheelyParkingButton : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.wheelyParkingButtonStyle)
}
