/*
 * Creates a radio list item that adds a license plate text view. From styled attributes it decides
 * whether the radio button shows and adds extra vertical padding to the plate.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyRadioListItem
import unnamed.LicensePlateInitializer
import unnamed.ResourceAttributesParser
import unnamed.dpToPx
import unnamed.visibleOrGone

class WheelyLicensePlateListItem constructor(
    context: Context,
    attrs: AttributeSet?
) : WheelyRadioListItem(context, attrs, R.attr.wheelyLicensePlateListItemStyle) {

    /**
     * The view is created on first access through LicensePlateInitializer, and the init block
     * below is what first touches it.
     */
    val licensePlate: TextView by lazy(LicensePlateInitializer(this))

    init {
        context.obtainStyledAttributes(attrs, ResourceAttributesParser.radioVisibleAttrs, R.attr.wheelyLicensePlateListItemStyle, 0).apply {
            try {
                // The radio button stays hidden unless the attribute at index 0 is true.
                radioButton.visibility = getBoolean(0, false).visibleOrGone()
                // This adds 6 dp to the existing top and bottom padding, on top of any padding the
                // layout already set, rather than replacing it.
                licensePlate.setPadding(
                    licensePlate.paddingLeft,
                    licensePlate.paddingTop + context.dpToPx(6),
                    licensePlate.paddingRight,
                    licensePlate.paddingBottom + context.dpToPx(6)
                )
            } finally {
                recycle()
            }
        }
    }

}
