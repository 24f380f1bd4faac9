/*
 * Shows one breakdown row as a list item. The item gives its layout and holder type, and bind
 * fills the title, description and value into that holder.
 */
package unnamed

import android.view.View

import com.ixratia.groundio.R

internal class BreakdownItem(
    val item: Breakdown.Row,
    id: Long
) : ListItem(id) {

    override val layoutRes: Int
        get() = R.layout.view_breakdown_item

    override fun createViewHolder(itemView: View): BaseViewHolder =
        BreakdownViewHolder(
            itemView
        )

    override fun bind(viewHolder: BaseViewHolder, callback: Function2<*, *, *>?) {
        val holder = viewHolder as BreakdownViewHolder
        super.bind(holder, callback)
        with(holder) {
            titleView.text = item.title
            descriptionView.text = item.description
            // A description that is null, empty or only whitespace is set to gone, so that row
            // takes no space for it.
            descriptionView.visibility =
                visibleOrGone(!item.description.isNullOrBlank())
            valueView.text = item.value
            valueView.setTextColor(item.valueColor)
        }
    }

}
