/*
 * List row that shows a title, a subtitle and a chevron, and carries an action. Its view holder is
 * created by createViewHolder and then filled in by bind.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyListItem

class ProfilePartnerItem(
        id: Long,
        private val titleValue: String,
        private val subtitleValue: String,
        val action: Action
) : ListItem<ViewHolderBase>(id) {

    override fun getLayoutRes() = R.layout.item_profile_partner_item

    override fun bind(viewHolder: ViewHolderBase, callback: ((ListItem<*>, View) -> Unit)?) {
        // Base binding runs first, then the row-specific fields are applied.
        super.bind(viewHolder, callback)

        (viewHolder as ListItemViewHolder).listItem.apply {
            title = titleValue
            setAutoVisibleSubtitle(subtitleValue)
            setChevronVisible(true)
        }
    }

    override fun createViewHolder(itemView: View): ViewHolderBase {
        return ListItemViewHolder(itemView)
    }
}
