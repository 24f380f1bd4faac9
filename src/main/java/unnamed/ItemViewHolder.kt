/*
 * The title view is looked up once, as the holder is built, and kept for the holder's life.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

/** A row with one title text. */
class ItemViewHolder(view: View) : BaseViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.item_title)
}
