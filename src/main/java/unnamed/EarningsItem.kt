package unnamed

import android.content.Context
import com.ixratia.groundio.R

/** The profile's row that opens the earnings and journeys. */
class EarningsItem(id: Long) : ProfileRowItem(id, R.layout.item_profile_earnings) {
    override fun text(context: Context) = context.getString(R.string.earnings_and_journeys_title)
}
