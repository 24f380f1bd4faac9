/*
 * Builds the journey sheet's list when the active popup is an EarningsJourneyInfo. It shows a
 * header with the ride's number, then duration and distance rows with localized labels, then one
 * row per breakdown line, formatted in the ride's currency by the shared mapper.
 */
package unnamed

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/** The journey sheet's content: the journey's number, then the lines of what it earned. */
class EarningsJourneyOptions(container: ViewGroup) :
    EarningsSheetList<ActionSheetState.EarningsJourneyInfo>(container, { it as? ActionSheetState.EarningsJourneyInfo }) {

    object EarningsJourneyOption : ViewHolderFactory {
        override fun create(activity: AppCompatActivity, container: ViewGroup): LayoutHolder =
            EarningsJourneyOptions(container)
    }

    // The order is fixed: header, duration, distance, then breakdown lines; an empty breakdown
    // leaves just the first three rows.
    override fun rows(sheet: ActionSheetState.EarningsJourneyInfo): List<ListItem<*>> =
        listOf(CategoryItem(sheet.ride.number, loading = false),
            JourneyInfoDurationAndDistanceItem(context.getString(R.string.eaj_journey_duration), sheet.ride.duration, 1),
            JourneyInfoDurationAndDistanceItem(context.getString(R.string.eaj_journey_distance), sheet.ride.distance, 2)) +
            sheet.ride.breakdown.map { mapper.toSimpleItem(it, sheet.ride.currency_code) }
}
