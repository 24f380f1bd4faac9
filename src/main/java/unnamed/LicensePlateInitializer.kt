/*
 * Works like the leading icon factory but on the trailing stub. The cast assumes the plate
 * layout's root is a TextView, and the stub inflates only once.
 */
package unnamed

import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.design.WheelyLicensePlateListItem

/**
 * Builds a list item's licence plate by inflating it into the trailing stub.
 */
class LicensePlateInitializer(val item: WheelyLicensePlateListItem) : () -> TextView {
    override fun invoke(): TextView =
        item.trailingContentStub.inflateLayout(R.layout.wheely_license_plate) as TextView
}
