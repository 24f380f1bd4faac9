/*
 * The id is the message's hash and equality is by message, so two items with the same text count
 * as one row. bind casts the root to TextView, so the layout's root must be one.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

/**
 * The purchases grid's first row when a limit is reached; a click contacts support.
 */
data class LimitMessageItem(val message: String) : ListItem<BaseViewHolder>(message.hashCode().toLong()) {

    override fun getLayoutRes(): Int = R.layout.item_purchases_limit

    override fun createViewHolder(view: View) = BaseViewHolder(view)

    override fun bind(viewHolder: BaseViewHolder, onClick: BindCallback) {
        super.bind(viewHolder, onClick)
        (viewHolder.itemView as TextView).text = message
    }
}
