/*
 * A list item that shows one vehicle profile in a license-plate row. bind copies the title,
 * subtitle, its visibility, the plate number and the enabled state onto the holder's license-plate
 * view.
 */
package unnamed

import android.view.View

import com.ixratia.groundio.R
import com.ixratia.groundio.design.WheelyLicensePlateListItem

class VehicleLicensePlateItem(
    private val vehicle: VehicleProfile,
    private val layoutRes: Int = R.layout.item_vehicle_profile,
    id: Long
) : ListItem<BaseViewHolder>(id) {
    override fun getLayoutRes() = layoutRes

    override fun bind(holder: BaseViewHolder, callback: ((ListItem<*>, View) -> Unit)?) {
        // The cast relies on the holder coming from createViewHolder, which always builds a
        // LicensePlateViewHolder; any other holder type throws.
        holder as LicensePlateViewHolder
        super.bind(holder, callback)
        val t: WheelyLicensePlateListItem = holder.licensePlate
        t.title = vehicle.title
        t.subtitle = vehicle.subtitle
        t.subtitleIsVisible = vehicle.subtitleIsVisible
        t.licensePlate.setText(vehicle.plateNumber)
        t.isEnabled = vehicle.enabled
        t.applyEnabled(vehicle.enabled)
    }

    override fun createViewHolder(itemView: View): BaseViewHolder =
        LicensePlateViewHolder(itemView)
}
