/*
 * Exposes styleable attribute arrays as static Java fields through @JvmField, together with a
 * global notification counter. Each field holds the styleable named on its right, whatever the
 * field's own name suggests. For example, sizeAttrs is WheelySwitch's array.
 */
package unnamed

import com.ixratia.groundio.R

/**
 * Holds the attribute sets the custom views read, and the running number of posted
 * notifications.
 */
open class ResourceAttributesParser {

    companion object {
        @JvmField
        val sizeAttrs: IntArray = R.styleable.WheelySwitch

        @JvmField
        val percentageHeightAttrs: IntArray = R.styleable.PercentageHeightRecyclerView

        @JvmField
        val textAttrs: IntArray = R.styleable.WheelyFooterView

        @JvmField
        val iconAttrs: IntArray = R.styleable.WheelyAddressCellView

        @JvmField
        val bigButtonStateAttrs: IntArray = R.styleable.WheelyBigButtonView

        @JvmField
        val mediumButtonStateAttrs: IntArray = R.styleable.WheelyMediumButtonView

        @JvmField
        val linkAttrs: IntArray = R.styleable.WheelyLinkButtonView

        @JvmField
        val radioVisibleAttrs: IntArray = R.styleable.WheelyLicensePlateListItem

        @JvmField
        val chatButtonAttrs: IntArray = R.styleable.WheelyPassengerListItem

        /**
         * A plain static Int shared by every caller with no locking; it starts again at 0 in each
         * new process.
         */
        @JvmStatic
        var notificationCounter = 0
    }
}
