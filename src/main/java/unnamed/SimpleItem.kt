/*
 * A list item that inflates the simple breakdown layout and, on each bind, looks up its three text
 * views to fill in the title, subtitle and value.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

/** A breakdown row: a title, an optional subtitle and the amount in the given colour. */
class SimpleItem(
    private val title: String?,
    private val subTitle: String?,
    private val value: String,
    private val color: Int
) : ListItem<BaseViewHolder>() {

    override fun getLayoutRes() = R.layout.item_breakdown_simple

    override fun createViewHolder(view: View) = BaseViewHolder(view)

    override fun bind(viewHolder: BaseViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.itemView.findViewById<TextView>(R.id.breakdown_title).text = title
        viewHolder.itemView.findViewById<TextView>(R.id.breakdown_subtitle).apply {
            text = subTitle
            // Hidden when the subtitle is null, empty or only whitespace; for example "  " leaves
            // the row with no second line.
            visibility = (!subTitle.isNullOrBlank()).toVisibility()
        }
        viewHolder.itemView.findViewById<TextView>(R.id.breakdown_value).apply {
            text = value
            // color is a colour value, not a resource id, since setTextColor(Int) takes a colour.
            setTextColor(color)
        }
    }
}
