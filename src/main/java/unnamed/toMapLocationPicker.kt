package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState

/**
 * The dropoff picker's map location picker, or null while the picker shows anything else.
 */
fun toMapLocationPicker(state: ApplicationState): DropoffPickerState.MapLocationPicker? =
    StateSelectors.currentOrder(state)?.dropoffPickerState?.subState as? DropoffPickerState.MapLocationPicker
