/*
 * Shows a country label row: the item inflates its layout, wraps the view in a CellViewHolder and
 * puts the title into that cell on each bind.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

class CountryLabelItem(private val title: String, id: Long) : ListItem<BaseViewHolder>(id) {
    override fun getLayoutRes(): Int = R.layout.item_country_label

    override fun createViewHolder(itemView: View) = CellViewHolder(itemView)

    override fun bind(viewHolder: BaseViewHolder, listener: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, listener)
        (viewHolder as CellViewHolder).apply {
            cell.title = title
        }
    }
}
