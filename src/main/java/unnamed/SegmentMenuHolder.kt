/*
 * Connects the two-segment menu both ways: taps dispatch a mode change, and the bound mode selects
 * the segment.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DoubleSegmentMenuView
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DoubleSegmentMenuView.Segment
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction

/** The earnings page's day/week menu: a tap changes the page's mode, and the menu follows the mode. */
class SegmentMenuHolder(view: View) : BaseViewHolder(view), StoreBindingHost {

    private val menu: DoubleSegmentMenuView = view.findViewById(R.id.eaj_segment_menu)

    init {
        // LEFT maps to DAY; any other segment maps to WEEK.
        menu.onChange = { dispatch(EarningsStateAction.ChangeMode(if (it == Segment.LEFT) Period.DAY else Period.WEEK)) }
        // DAY selects LEFT and any other mode selects RIGHT, the inverse of the tap mapping.
        bindState(this, { it.earningsAndJourneys()?.mode }) { mode: Period ->
            menu.selectItem(if (mode == Period.DAY) Segment.LEFT else Segment.RIGHT, false)
        }
    }
}
