/*
 * Shows the journeys header of an earnings list. While data loads, only the loader is visible.
 * Otherwise it counts rides for the week or for one day and shows either a title with a divider or
 * a no-journeys notice. In init, initState receives a mapper that picks the earnings-and-journeys
 * part of the state, plus updateContent as the callback for each mapped value.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

class JourneysSectionViewHolder(itemView: View) : ViewHolderBase(itemView), StoreBindingHost {

    val titleView: TextView = itemView.findViewById(R.id.eaj_journeys_title)

    val notificationView: TextView = itemView.findViewById(R.id.eaj_journeys_notification)

    val loaderView: View = itemView.findViewById(R.id.eaj_journeys_loader)

    val dividerView: View = itemView.findViewById(R.id.eaj_journeys_count_divider)

    init {
        initState(this, mapper = {
            it.earningsAndJourneys()?.run {
                JourneysSectionData(
                    loading = isLoading,
                    weekEarnings = weekEarnings,
                    mode = mode,
                    dayIndex = dayIndex,
                )
            }
        }) { updateContent(it) }
    }

    private fun updateContent(data: JourneysSectionData) {
        val context = itemView.context
        val state: JourneysSectionState

        if (data.loading) {
            state = JourneysSectionState(loading = true, empty = false,
                notificationText = null, hasJourneys = false, titleText = null)
        } else {
            // Once loading has finished, weekEarnings must be present, or IllegalArgumentException
            // is thrown.
            val weekEarnings = requireNotNull(data.weekEarnings)
            val mode: Period = data.mode
            val dayIndex = data.dayIndex

            // Day indexes are one-based.
            val journeysCount = if (mode == Period.WEEK)
                // In week mode rides are summed over all days, so days with 2, 0 and 3 rides give
                // 5. In day mode dayIndex must be non-null, dayIndex 3 reads days[2], and an index
                // beyond the list throws.
                weekEarnings.days.fold(0) { acc, day -> acc + day.rides.size }
            else
                weekEarnings.days[requireNotNull(dayIndex) - 1].rides.size

            val empty = journeysCount == 0

            val titleText = if (empty) null else context.getString(R.string.eaj_journeys_list_title)
            // Title and notice are exclusive: an empty count shows only the notice, and a
            // non-empty count shows only the title.
            val noJourneysText = if (empty) context.getString(R.string.eaj_no_journeys) else null

            state = JourneysSectionState(loading = false, empty = empty,
                notificationText = noJourneysText, hasJourneys = !empty, titleText = titleText)
        }

        // All visibility flags and texts come from the computed state, and unused texts are set to
        // null.
        loaderView.visibility = state.loading.toVisibility()
        notificationView.visibility = state.empty.toVisibility()
        notificationView.text = state.notificationText
        dividerView.visibility = state.hasJourneys.toVisibility()
        titleView.visibility = state.hasJourneys.toVisibility()
        titleView.text = state.titleText
    }
}
