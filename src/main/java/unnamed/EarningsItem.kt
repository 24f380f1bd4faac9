package unnamed

import android.view.View
import com.ixratia.groundio.R

/** The profile's row that opens the earnings and journeys. */
class EarningsItem(id: Long) : ListItem<TextViewHolder>(id) {

    override fun getLayoutRes() = R.layout.item_profile_earnings

    override fun createViewHolder(view: View) = TextViewHolder(view)

    override fun bind(viewHolder: TextViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.textView.text = viewHolder.textView.context.getString(R.string.earnings_and_journeys_title)
    }
}
