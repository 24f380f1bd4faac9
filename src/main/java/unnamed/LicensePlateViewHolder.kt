/*
 * Holds a row whose root view must be a license-plate item, or else the cast throws.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.design.WheelyLicensePlateListItem

class LicensePlateViewHolder(itemView: View) : ViewHolderBase(itemView) {
    val licensePlate: WheelyLicensePlateListItem = itemView as WheelyLicensePlateListItem
}
