/*
 * A RecyclerView adapter over a private snapshot of ListItems. submitList copies the new list,
 * swaps it in, runs DiffUtil against the old snapshot and dispatches only the changes; addAll and
 * clear both go through it. Each item supplies its layout, which doubles as the view type, creates
 * its holder, and binds itself with the shared click callback. Attach and detach events are
 * forwarded to the holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of [ListItem]s, each with the layout and holder it makes. A new list is compared
 * with the old one by item id, then by equality, so only the rows that changed are rebound.
 */
class DiffListAdapter<VH : BaseViewHolder>(hasStableIds: Boolean) : RecyclerView.Adapter<VH>() {

    private var items: List<ListItem<*>> = emptyList()

    var onItemClick: ((ListItem<*>, View) -> Unit)? = null

    init {
        setHasStableIds(hasStableIds)
    }

    fun getItem(position: Int): ListItem<*> = items[position]

    fun submitList(newItems: List<ListItem<*>>) {
        val old = items
        // The copy keeps later changes to the caller's list from desyncing items from the list the
        // diff compared.
        val copy = newItems.toList()
        // items must already be the new list when dispatchUpdatesTo calls back, since the adapter
        // then reads sizes and rows from it.
        items = copy
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = copy.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition].getItemId() == copy[newPosition].getItemId()
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition] == copy[newPosition]
        }).dispatchUpdatesTo(this)
    }

    /**
     * Appending resubmits the whole combined list, so existing rows diff as unchanged and only the
     * new ones are inserted.
     */
    fun addAll(newItems: List<ListItem<*>>) = submitList(items + newItems)

    fun clear() = submitList(emptyList())

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].getItemId()

    /** The layout doubles as the view type, so rows of one layout share recycled holders. */
    override fun getItemViewType(position: Int) = items[position].getLayoutRes()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The first item with this layout makes the holder, so all items sharing a layout must
        // create the same holder type.
        val item = items.first { it.getLayoutRes() == viewType }
        @Suppress("UNCHECKED_CAST")
        return item.createViewHolder(view) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (items[position] as ListItem<VH>).bind(holder, onItemClick)
    }

    override fun onViewAttachedToWindow(holder: VH) = holder.onAttach()

    override fun onViewDetachedFromWindow(holder: VH) = holder.onDetach()
}
