package unnamed

import android.view.ViewGroup
import com.ixratia.groundio.R

/** The settings page's vehicle selection modal. */
class VehicleModalView(container: ViewGroup) :
    ScreenBase(container, R.string.vehicle_selection_title, R.layout.view_vehicle_selection)
