/*
 * Every tap dispatches the same action, taken from data; source and id are stored, but this class
 * never reads them.
 */
package unnamed

import android.view.View

/**
 * Dispatches the action of the tapped row [data]; [source] is the row it was bound from. [id] tags
 * the call site.
 */
class ItemClickListener(private val data: ScreenListItemData, val source: Any?, val id: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ActionDispatcher.dispatch(data.action)
    }
}
