/*
 * Extends the list row with a radio button inflated into the leading content area, and sets its
 * initial checked state from a separate styleable.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewStub
import android.widget.RadioButton
import com.ixratia.groundio.R
import unnamed.Styleables
import unnamed.inflateLayout

open class WheelyRadioListItem : WheelyListItem {
    val radioButton: RadioButton

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.wheelyRadioListItemStyle)

    /**
     * The base constructor runs first, so the leading stub already has its row-attribute size and
     * margins when the radio button is inflated into it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val stub = findViewById<ViewStub>(R.id.list_item_leading_content)
        radioButton = stub.inflateLayout(R.layout.wheely_radio_list_item_radio) as RadioButton

        val typedArray = context.obtainStyledAttributes(attrs, Styleables.RADIO_STYLEABLE, defStyleAttr, 0)

        try {
            // Stays unchecked unless attribute 0 of RADIO_STYLEABLE is true.
            radioButton.isChecked = typedArray.getBoolean(0, false)
        } finally {
            typedArray.recycle()
        }
    }
}
