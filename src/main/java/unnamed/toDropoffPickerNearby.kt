package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState

/**
 * The dropoff picker's nearby search, or null while the picker shows anything else.
 */
fun toDropoffPickerNearby(state: ApplicationState): DropoffPickerState.NearBy? =
    StateSelectors.currentOrder(state)?.dropoffPickerState?.subState as? DropoffPickerState.NearBy
