package unnamed

import android.view.View
import com.ixratia.groundio.R

/** A date header over the incentives of that day. */
data class BannerItem(val uid: Long, val title: String) : ListItem<TextViewHolder>(uid) {

    override fun getLayoutRes() = R.layout.item_profile_row

    override fun createViewHolder(view: View) = TextViewHolder(view)

    override fun bind(viewHolder: TextViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.textView.text = title
    }
}
