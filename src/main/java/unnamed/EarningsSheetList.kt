/*
 * Base for the earnings sheets' content views. It inflates a list layout, gives it a vertical
 * layout manager and a DiffListAdapter, and observes the store's active popup. The subclass's
 * select narrows that popup to its own sheet type, and each sheet it yields is turned into rows
 * and diffed into the list.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/** An earnings sheet's content: the list of [rows] for the open sheet, while [select] takes it as its own. */
abstract class EarningsSheetList<S : ActionSheetState>(container: ViewGroup, select: (ActionSheetState?) -> S?) :
    LayoutHolder(container, R.layout.view_earnings_sheet_list, null), StoreBindingHost {

    /**
     * Stable ids are off, so rows are matched only through DiffUtil's item-id comparison.
     */
    private val adapter = DiffListAdapter<BaseViewHolder>(hasStableIds = false)

    protected val mapper = EarningsBreakdownMapper(context)

    protected abstract fun rows(sheet: S): List<ListItem<*>>

    init {
        val list: RecyclerView = containerView.findViewById(R.id.earnings_sheet_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        observeState(this, { select(StateSelectors.activePopup(it)) }) { sheet -> adapter.submitList(rows(sheet)) }
    }
}
