package unnamed

import android.view.View

import com.ixratia.groundio.R
import com.ixratia.groundio.design.WheelyLicensePlateListItem

class VehicleLicensePlateItem(
    private val vehicle: VehicleProfile,
    override val layoutRes: Int = R.layout.item_vehicle_profile,
    id: Long
) : ListItem(id) {
    override fun bind(holder: BaseViewHolder, callback: Function2<*, *, *>) {
        // Throws if the holder is not a LicensePlateViewHolder; must run before super.bind.
        holder as LicensePlateViewHolder
        super.bind(holder, callback)
        val t: WheelyLicensePlateListItem = holder.licensePlate
        t.setTitle(vehicle.title)
        t.setSubtitle(vehicle.subtitle)
        t.setSubtitleIsVisible(vehicle.subtitleIsVisible)
        t.licensePlate.setText(vehicle.plateNumber)
        // Both the view flag and the visual state are set so touch handling and appearance stay in
        // sync.
        t.isEnabled = vehicle.enabled
        t.applyEnabled(vehicle.enabled)
    }

    override fun createViewHolder(itemView: View): BaseViewHolder =
        LicensePlateViewHolder(itemView)
}
