package unnamed

import android.view.View
import com.ixratia.groundio.R

/** A bonus card of the feed. */
data class BonusItem(val uid: Long, val data: BrazeIncentive) : ListItem<TextViewHolder>(uid) {

    override fun getLayoutRes() = R.layout.item_profile_row

    override fun createViewHolder(view: View) = TextViewHolder(view)

    override fun bind(viewHolder: TextViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.textView.text = data.title
    }
}
