/*
 * Binds a profile-row layout for a tappable action. It sets the title text, applies the tint when
 * one is given, and replaces the row's layout params to set the top margin.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ixratia.groundio.R

/**
 * A settings row that dispatches [action] when tapped: its title in the given tint, with extra
 * space above when asked.
 */
class SettingsActionItem(
    private val title: Int,
    iconActive: Int?,
    iconInactive: Int?,
    isEnabled: Boolean = true,
    val action: Action,
    private val titleTintColor: Int? = null,
    readableName: Long,
    private val extraTopMarginPx: Int = 0
) : ListItem<TextViewHolder>(readableName) {

    override fun getLayoutRes() = R.layout.item_profile_row

    override fun createViewHolder(view: View) = TextViewHolder(view)

    override fun bind(viewHolder: TextViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        viewHolder.textView.setText(title)
        titleTintColor?.let { viewHolder.textView.setTextColor(it) }
        // The copy takes only the width and height from the old params. The top margin is set on
        // every bind, so a recycled row given 0 loses any earlier space. For example, 24 puts 24
        // px above the row.
        val params = ViewGroup.MarginLayoutParams(viewHolder.itemView.layoutParams)
        params.topMargin = extraTopMarginPx
        viewHolder.itemView.layoutParams = params
    }
}
