package unnamed

import android.view.View
import com.ixratia.groundio.R

/** The feed's footer row that opens the incentives history. */
class IncentivesHistoryItem(val titleRes: Int, id: Long) : ListItem<TextViewHolder>(id) {

    override fun getLayoutRes() = R.layout.item_profile_row

    override fun createViewHolder(view: View) = TextViewHolder(view)

    override fun bind(viewHolder: TextViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.textView.text = viewHolder.textView.context.getString(titleRes)
    }
}
