/*
 * Builds a row from the item_ride_details layout and exposes its title view for callers to fill.
 * The subtitle is set only once, at construction, from the XML attributes or the
 * wheelyRideDetailsItemStyle theme default.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixratia.groundio.R
import unnamed.inflate

class WheelyRideDetailsItem(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, R.attr.wheelyRideDetailsItemStyle) {

    val titleView: TextView

    init {
        inflate(R.layout.item_ride_details)
        titleView = findViewById(R.id.ride_details_title)
        findViewById<TextView>(R.id.ride_details_subtitle).apply {
            val typedArray = this@WheelyRideDetailsItem.context.obtainStyledAttributes(
                attrs,
                R.styleable.WheelyRideDetails,
                R.attr.wheelyRideDetailsItemStyle,
                0,
            )
            try {
                // Index 0 is the first WheelyRideDetails attribute. When it is absent, getText
                // returns null and the subtitle shows nothing.
                text = typedArray.getText(0)
            } finally {
                typedArray.recycle()
            }
        }
    }
}
