/*
 * View holder whose view must be a WheelyListItem; otherwise the cast at construction throws
 * ClassCastException.
 */
package unnamed

import android.view.View
import com.ixratia.uilib.components.WheelyListItem

class ListItemViewHolder(view: View) : ViewHolderBase(view) {
    val listItem: WheelyListItem = view as WheelyListItem
}
