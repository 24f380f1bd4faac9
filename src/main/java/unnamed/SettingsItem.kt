package unnamed

import android.view.View
import com.ixratia.groundio.R

/** The profile's row that opens its settings. */
class SettingsItem(id: Long) : ListItem<TextViewHolder>(id) {

    override fun getLayoutRes() = R.layout.item_profile_driver

    override fun createViewHolder(view: View) = TextViewHolder(view)

    override fun bind(viewHolder: TextViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.textView.text = viewHolder.textView.context.getString(R.string.home_profile_settings_title)
    }
}
