/*
 * Intercepts result-list clicks: an address row dispatches an autocomplete selection, and any
 * other item is passed to the wrapped handler.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction

internal class CatalogItemClickHandler(
    private val next: ((ListItem<*>, View) -> Unit)?
) : (ListItem<*>, View) -> Unit {

    override fun invoke(item: ListItem<*>, view: View) {

        if (item is DropoffAddressItem) {
            ActionDispatcher2.dispatch(
                action = DropoffPickerAction.SelectAutocomplete(
                    autocomplete = item.autocomplete
                )
            )

        } else {
            // next is null when no handler was installed before this one; in that case clicks on
            // non-address items do nothing.
            next?.invoke(item, view)
        }
    }
}
