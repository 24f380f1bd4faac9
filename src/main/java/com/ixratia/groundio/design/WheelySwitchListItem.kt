/*
 * A WheelyListItem whose trailing slot holds a switch. The switch layout is inflated into
 * trailingContentStub, and its starting checked state comes from the WheelySwitchListItem
 * styleable.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import com.ixratia.groundio.R
import com.ixratia.groundio.ui.widget.WheelySwitch
import com.ixratia.uilib.components.WheelyListItem
import unnamed.inflateStub

class WheelySwitchListItem(
    context: Context,
    attrs: AttributeSet?
) : WheelyListItem(
    context, attrs, R.attr.wheelySwitchListItemStyle
) {

    val switch: WheelySwitch // the actual switch

    init {
        // The cast throws ClassCastException if the returned view is not a WheelySwitch.
        switch = inflateStub(trailingContentStub, R.layout.wheely_switch_list_item_switch) as WheelySwitch

        val typedArray = this.context.obtainStyledAttributes(
            attrs,
            R.styleable.WheelySwitchListItem,
            R.attr.wheelySwitchListItemStyle,
            0,
        )
        try {
            // The switch starts unchecked when the first styleable attribute is absent.
            switch.isChecked = typedArray.getBoolean(0, false)
        } finally {
            typedArray.recycle()
        }
    }
}
