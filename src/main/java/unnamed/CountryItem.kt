/*
 * A list row for one PhoneInfo, bound to item_country through a CellViewHolder. As a data class,
 * two rows are equal when both country and key match.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

/** A country the driver can pick for the phone number, shown with its calling code. */
data class CountryItem(val country: PhoneInfo, val key: Long) : ListItem<BaseViewHolder>(key) {
    override fun getLayoutRes(): Int = R.layout.item_country

    override fun createViewHolder(view: View) = CellViewHolder(view)

    override fun bind(viewHolder: BaseViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        (viewHolder as CellViewHolder).cell.title = "${country.name} ${country.phoneCodeWithPrefix()}"
    }
}
