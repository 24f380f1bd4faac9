package unnamed

import android.view.View
import com.ixratia.groundio.R

/** The feed's filter row: which incentives it lists. */
data class FilterItem(val filter: DateOption, val uid: Long) : ListItem<TextViewHolder>(uid) {

    override fun getLayoutRes() = R.layout.item_profile_row

    override fun createViewHolder(view: View) = TextViewHolder(view)

    override fun bind(viewHolder: TextViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.textView.text = viewHolder.textView.context.getString(
            if (filter == DateOption.TODAY) R.string.home_profile_filter_today else R.string.home_profile_filter_future)
    }
}
