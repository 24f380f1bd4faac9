/*
 * Builds a list row whose stable id and whose title both come from the ride id.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

/** A preorder's row in the preorders list, titled by its ride id. */
data class PreorderItem(val preorder: Preorder, val appPack: AppConfig) : ListItem<ItemViewHolder>() {

    /**
     * The id is the hash of the ride id, so the same ride always gets the same id, and two ride
     * ids with equal hashes would share one.
     */
    override fun getItemId(): Long = preorder.rideId.hashCode().toLong()

    override fun getLayoutRes(): Int = R.layout.item_preorder

    override fun createViewHolder(view: View): ItemViewHolder = ItemViewHolder(view)

    override fun bind(viewHolder: ItemViewHolder, onClick: BindCallback) {
        super.bind(viewHolder, onClick)
        viewHolder.titleView.text = preorder.rideId
    }
}
