package unnamed

import android.view.View
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyListItem

class ProfilePartnerItem(
        id: Long,
        private val titleValue: String,
        private val subtitleValue: String,
        private val action: Action
) : ListItem(id) {

    override fun getLayoutRes() = R.layout.item_profile_partner_item

    /**
     * Assumes the holder was made by createViewHolder, so the cast to ListItemViewHolder holds.
     */
    override fun bind(viewHolder: ViewHolderBase, callback: Function2<*, *, *>) {
        super.bind(viewHolder, callback)

        (viewHolder as ListItemViewHolder).listItem.apply {
            title = titleValue
            // Setting it through autoVisibleSubtitle lets the subtitle row's visibility follow the
            // value.
            autoVisibleSubtitle = subtitleValue
            // The chevron is always shown for this item.
            chevronVisible = true
        }
    }

    override fun createViewHolder(itemView: View): ViewHolderBase {
        return ListItemViewHolder(itemView)
    }
}
