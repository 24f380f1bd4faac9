/*
 * Row holder that finds its category title text view once, at creation.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

/** A breakdown's category title row. */
class CategoryTitleViewHolder(view: View) : BaseViewHolder(view) {
    val title: TextView = view.findViewById(R.id.breakdown_category_title_text)
}
