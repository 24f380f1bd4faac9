/*
 * Shows a price cell with a value line and a tariff line. The init block inflates the layout and
 * binds the two text views, which the setters then overwrite.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixratia.groundio.R
import com.ixratia.uilib.widget.WheelyTextView
import unnamed.inflateInto

internal class WheelyPriceCellView
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, R.attr.wheelyPriceCellView) {

    private val valueView: WheelyTextView
    private val tariffView: WheelyTextView

    init {
        inflateInto(this, R.layout.wheely_price_cell)

        valueView = findViewById(R.id.wheely_price_value)
        tariffView = findViewById(R.id.wheely_price_tariff)
    }

    // Takes text that is already formatted, and no formatting happens in this view.
    fun setPrice(value: String) {
        valueView.text = value
    }

    fun setTariff(value: String) {
        tariffView.text = value
    }

}
