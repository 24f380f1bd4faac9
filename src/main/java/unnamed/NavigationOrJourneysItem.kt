package unnamed

import android.view.View
import com.ixratia.groundio.R

/** A fixed row of the earnings page: the journeys section title (variant 1) or the week navigation (0). */
class NavigationOrJourneysItem(id: Long, private val variant: Int) : ListItem<BaseViewHolder>(id) {

    override fun getLayoutRes() = if (variant == 1) R.layout.view_earnings_and_journeys_journeys_section else R.layout.view_earnings_and_journeys_navigation

    override fun createViewHolder(view: View) = if (variant == 1) JourneysSectionViewHolder(view) else BaseViewHolder(view)
}
