package unnamed

import android.view.View
import com.ixratia.groundio.R

/** The feed's one row when there is nothing to list: its message. */
data class ErrorItem(val uid: Long, val message: String, val iconRes: Int) : ListItem<TextViewHolder>(uid) {

    override fun getLayoutRes() = R.layout.item_profile_row

    override fun createViewHolder(view: View) = TextViewHolder(view)

    override fun bind(viewHolder: TextViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.textView.text = message
    }
}
