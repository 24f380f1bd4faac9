/*
 * Creates the trailing ImageView for a list item when invoked.
 */
package unnamed

import android.widget.ImageView
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyListItem

/**
 * Builds a list item's trailing icon by inflating an image into its trailing stub.
 */
class TrailingIconFactory(val item: WheelyListItem) : () -> ImageView {
    /**
     * The inflated layout's root must be an ImageView, or the cast throws.
     */
    override fun invoke(): ImageView =
        item.trailingContentStub.inflateLayout(R.layout.wheely_icon_list_item_icon) as ImageView
}
