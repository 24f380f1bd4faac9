/*
 * List row showing a profile section title, with a divider that shows by default and a top margin
 * chosen from two dimension resources. Binding fills the title and divider, then rebuilds the item
 * view's margin params so a recycled view always gets the margin of the item it now shows.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ixratia.groundio.R

class ProfileSectionTitleItem(
    uid: Long,
    private val title: String,
    private val showDivider: Boolean = true,
    private val extraTopMargin: Boolean = false,
) : ListItem<BaseViewHolder>(uid) {
    override fun getLayoutRes(): Int = R.layout.item_profile_section_title_item

    override fun bind(
        viewHolder: BaseViewHolder,
        listener: ((ListItem<*>, View) -> Unit)?
    ) {
        // Relies on createViewHolder below having built this holder type.
        val viewHolder = viewHolder as ProfileSectionTitleViewHolder
        super.bind(viewHolder, listener)
        viewHolder.title.text = title
        viewHolder.divider.visibility = showDivider.toVisibility()

        val itemView = viewHolder.itemView
        // Copies the current params into margin params so width and height carry over while
        // topMargin is set.
        val params = ViewGroup.MarginLayoutParams(itemView.layoutParams)
        params.topMargin = if (extraTopMargin) {
            itemView.resolveDimension(R.dimen.profile_section_title_margin_top_extra)
        } else {
            itemView.resolveDimension(R.dimen.profile_section_title_margin_top_default)
        }
        // Reassigning layoutParams is what applies the new margin to the view.
        itemView.layoutParams = params
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return ProfileSectionTitleViewHolder(view)
    }
}
