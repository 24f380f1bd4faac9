/*
 * A list row using the earnings summary layout, which is also its view type; its holders are made
 * as plain BaseViewHolder.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

/** The earnings page's row with the period's earnings. */
class EarningsSummaryItem(id: Long) : ListItem<BaseViewHolder>(id) {

    override fun getLayoutRes() = R.layout.view_earnings_and_journeys_earnings

    override fun createViewHolder(view: View) = BaseViewHolder(view)
}
