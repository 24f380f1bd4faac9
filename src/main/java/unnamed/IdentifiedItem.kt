/*
 * Shows one incentive history entry as a list row. bind puts the title above the date and amount.
 * Equality uses the id and the data, while the hash uses the data alone.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

/**
 * One incentives history row under a stable id: the title over its date and amount.
 */
class IdentifiedItem(id: Long, val data: IncentiveHistoryItem) : ListItem<BreakdownViewHolder>(id) {

    override fun getLayoutRes() = R.layout.item_incentive_history

    override fun createViewHolder(view: View) = BreakdownViewHolder(view)

    override fun bind(viewHolder: BreakdownViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.text.text = data.title
        // Date and amount are joined by two spaces. Example: "12 May" and "€5" give "12 May  €5".
        viewHolder.subtitle.text = "${data.date}  ${data.amount}"
    }

    /**
     * Two rows with the same data but different ids are not equal.
     */
    override fun equals(other: Any?) = other is IdentifiedItem && other.id == id && other.data == data

    /**
     * Hashing the data alone stays consistent, because equal rows always have equal data.
     */
    override fun hashCode() = data.hashCode()
}
