/*
 * Gives every list row holder the bound item, a shared click listener and bind, attach and detach
 * hooks that subclasses override.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one list row; the [ListItem] bound last is [item], and a click on the row is handed
 * to [onClick] with that item.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var item: ListItem<*>? = null

    var onClick: ((ListItem<*>, View) -> Unit)? = null

    /**
     * One listener per holder that reads whatever item is current at click time, so a rebind needs
     * no new listener. It has no effect until it is set on a view.
     */
    val clickListener = View.OnClickListener { view ->
        val current = item
        // The item is copied to a local first. A null item or a missing onClick means the click is
        // dropped.
        if (current != null) onClick?.invoke(current, view)
    }

    /** Called after each bind. */
    open fun onBind() {}

    /** Called when the row's view is attached to the window. */
    open fun onAttach() {}

    /** Called when the row's view is detached from the window. */
    open fun onDetach() {}
}
