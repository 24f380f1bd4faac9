package unnamed

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/** The earnings breakdown sheet's content: for each group, its total row, then its lines. */
class EarningsBreakdownOptions(container: ViewGroup) :
    LayoutHolder(container, R.layout.view_earnings_sheet_list, null), StoreBindingHost {

    object EarningsBreakdownOption : ViewHolderFactory {
        override fun create(activity: AppCompatActivity, container: ViewGroup): LayoutHolder =
            EarningsBreakdownOptions(container)
    }

    private val adapter = DiffListAdapter<BaseViewHolder>(hasStableIds = false)

    private val mapper = EarningsBreakdownMapper(context)

    init {
        val list: RecyclerView = containerView.findViewById(R.id.earnings_sheet_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        observeState(this, { StateSelectors.activePopup(it) as? ActionSheetState.EarningsBreakdown }) { sheet ->
            adapter.submitList(ParentType.values().flatMap { type ->
                listOf(mapper.totalRow(type, loading = false)) + mapper.itemsOfType(type, sheet.breakdown)
            })
        }
    }
}
