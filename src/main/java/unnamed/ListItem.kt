/*
 * Base for list rows: each item gets a unique negative id from a shared counter unless one is
 * passed, and it supplies its layout and view holder. bind links the holder to the item before the
 * holder's onBind runs.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicLong

abstract class ListItem<VH : BaseViewHolder>(val id: Long = idGenerator.decrementAndGet()) {

    companion object {
        @JvmField
        val idGenerator = AtomicLong(0L)
    }

    open fun getItemId() = id

    open fun bind(viewHolder: VH, onClick: ((ListItem<*>, View) -> Unit)?) {
        viewHolder.item = this

        if (onClick != null && isClickable()) {
            viewHolder.itemView.setOnClickListener(viewHolder.clickListener)
            viewHolder.onClick = onClick
        }

        viewHolder.onBind()
    }

    abstract fun getLayoutRes(): Int

    abstract fun createViewHolder(view: View): VH

    open fun isClickable(): Boolean = this !is CountryLabelItem
}
