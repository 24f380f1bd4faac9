/*
 * A stateless singleton, so one instance serves every caller; each call dispatches one
 * SetCameraAnchor action with the given point.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.maplocationpicker.MapLocationPickerAction

/**
 * Puts the map location picker's camera on the location it is handed, as its first anchor.
 */
object InitialLocationCallback : (GeoPoint) -> Unit {

    override fun invoke(point: GeoPoint) {
        ActionDispatcher.dispatch(MapLocationPickerAction.SetCameraAnchor(point))
    }
}
