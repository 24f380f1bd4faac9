/*
 * Each call inflates the stub, which works only once; the cast assumes the icon layout's root is
 * an ImageView.
 */
package unnamed

import android.widget.ImageView
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyListItem

/**
 * Builds a list item's leading icon by inflating an image into its leading stub.
 */
class LeadingIconFactory(val item: WheelyListItem) : () -> ImageView {
    override fun invoke(): ImageView =
        item.leadingContentStub.inflateLayout(R.layout.wheely_icon_list_item_icon) as ImageView
}
