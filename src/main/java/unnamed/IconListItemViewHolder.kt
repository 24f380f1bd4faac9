/*
 * Holds a row whose view must be a WheelyIconListItem; any other view fails the cast.
 */
package unnamed

import android.view.View
import com.ixratia.uilib.components.WheelyIconListItem

/**
 * Holder of a row whose view is a [WheelyIconListItem].
 */
class IconListItemViewHolder(view: View) : BaseViewHolder(view) {

    val icon: WheelyIconListItem = view as WheelyIconListItem
}
