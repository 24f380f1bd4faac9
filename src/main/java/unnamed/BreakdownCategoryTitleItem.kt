/*
 * List row for a category title: bind sets the row's top margin to topPadding, then writes the
 * title into the holder's view, inflated from view_breakdown_category_title.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

class BreakdownCategoryTitleItem(
    val title: CharSequence,
    val topPadding: Int,
    id: Long
) : ListItem<CategoryTitleViewHolder>(id) {

    override fun getLayoutRes() = R.layout.view_breakdown_category_title

    override fun bind(holder: CategoryTitleViewHolder, payloads: ItemPayloads) {
        super.bind(holder, payloads)
        holder.itemView.setMargins(top = topPadding)

        holder.title.setText(title)
    }

    override fun createViewHolder(itemView: View): CategoryTitleViewHolder =
        CategoryTitleViewHolder(itemView)

}
