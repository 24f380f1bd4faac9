/*
 * Extracts the catalog sub-state of the drop-off picker from the app state. It yields null when
 * there is no current order, no picker state, or a different sub-state.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState

internal object CatalogStateSelector : (ApplicationState) -> DropoffPickerState.Catalog? {

    override fun invoke(state: ApplicationState): DropoffPickerState.Catalog? {
        return when (val pickerState = StateSelectors.currentOrder(state)?.dropoffPickerState?.subState) {
            is DropoffPickerState.Catalog -> pickerState
            else -> null
        }
    }
}
