/*
 * Binds a recycled switch row for one service. The label falls back to the id and the switch
 * mirrors the stored flag. A flip is reverted at once and sent as an Enable action.
 */
package unnamed

import android.view.View
import android.widget.CompoundButton
import com.ixratia.groundio.R

/** A settings row with one of the driver's services and its switch; the switch is locked while not editable. */
class ServiceSwitchItem(
    private val service: DriverService,
    private val isEditable: Boolean,
    private val layoutRes: Int = R.layout.item_service_switch,
    readableName: Long
) : ListItem<BaseViewHolder>(readableName) {

    override fun getLayoutRes() = layoutRes

    override fun createViewHolder(view: View) = BaseViewHolder(view)

    override fun bind(viewHolder: BaseViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.itemView.findViewById<CompoundButton>(R.id.service_switch).apply {
            // Cleared first, so setting isChecked for this service does not fire a listener left
            // from the row's earlier binding.
            setOnCheckedChangeListener(null)
            text = service.name ?: service.id
            isChecked = service.enabled
            isEnabled = isEditable
            // The switch shows the driver's services as stored; a flip asks the backend and the
            // row is bound again once the services change.
            setOnCheckedChangeListener { button, checked ->
                if (checked == service.enabled) return@setOnCheckedChangeListener
                // This revert re-enters the listener with checked equal to enabled, and the check
                // above returns. Example: with enabled false, a tap gives true, which differs, so
                // the switch goes back to false and Enable(id, true) is dispatched.
                button.isChecked = service.enabled
                // Without an id, the switch only reverts.
                service.id?.let { ActionDispatcher.dispatch(DriverServicesUpdate.Enable(it, checked)) }
            }
        }
    }
}
