/*
 * A list row built from the category layout around a plain BaseViewHolder. All of its content is
 * set in bind.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

/** A breakdown's total header; while loading it shows a progress bar. */
class CategoryItem(private val title: String, private val loading: Boolean) : ListItem<BaseViewHolder>() {

    override fun getLayoutRes() = R.layout.item_breakdown_category

    override fun createViewHolder(view: View) = BaseViewHolder(view)

    override fun bind(viewHolder: BaseViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        // The base bind runs first, so whatever it sets up is in place before the title and
        // progress are filled in.
        super.bind(viewHolder, onClick)
        viewHolder.itemView.findViewById<TextView>(R.id.breakdown_category_title).text = title
        // Loading only decides whether the progress bar shows; the title is set either way.
        viewHolder.itemView.findViewById<View>(R.id.breakdown_category_progress).visibility = loading.toVisibility()
    }
}
