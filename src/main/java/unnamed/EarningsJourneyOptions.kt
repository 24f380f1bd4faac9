package unnamed

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/** The journey sheet's content: the journey's number, then the lines of what it earned. */
class EarningsJourneyOptions(container: ViewGroup) :
    LayoutHolder(container, R.layout.view_earnings_sheet_list, null), StoreBindingHost {

    object EarningsJourneyOption : ViewHolderFactory {
        override fun create(activity: AppCompatActivity, container: ViewGroup): LayoutHolder =
            EarningsJourneyOptions(container)
    }

    private val adapter = DiffListAdapter<BaseViewHolder>(hasStableIds = false)

    private val mapper = EarningsBreakdownMapper(context)

    init {
        val list: RecyclerView = containerView.findViewById(R.id.earnings_sheet_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        observeState(this, { StateSelectors.activePopup(it) as? ActionSheetState.EarningsJourneyInfo }) { sheet ->
            adapter.submitList(listOf(CategoryItem(sheet.ride.number, loading = false),
                JourneyInfoDurationAndDistanceItem(context.getString(R.string.eaj_journey_duration), sheet.ride.duration, 1),
                JourneyInfoDurationAndDistanceItem(context.getString(R.string.eaj_journey_distance), sheet.ride.distance, 2)) +
                sheet.ride.breakdown.map { mapper.toSimpleItem(it, sheet.ride.currency_code) })
        }
    }
}
