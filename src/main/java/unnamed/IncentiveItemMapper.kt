/*
 * Turns an Incentive into a display item for the profile screen, choosing the variant by the
 * ordinal of the incentive's type. Both variants open the incentive's details when acted on.
 * Period and count texts come from the context's string resources.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.home.profile.ProfileAction
import java.time.Duration
import java.time.OffsetDateTime

class IncentiveItemMapper(
    val context: Context,
) {

    /**
     * Returns null for any type ordinal other than 0 or 1, so callers must handle a missing item.
     */
    fun toItem(incentive: Incentive): IncentiveItem? {
        // The first incentive type is a plain period, the second one also carries a ride counter.
        return when (incentive.type.ordinal) {
            0 -> {
                val data = incentive.item
                // On a single calendar day the period shows only the two times, joined by an en
                // dash. Across days it uses the day-and-time format, with non-breaking spaces
                // around the dash.
                IncentiveItem.Simple(
                    itemId = data.id,
                    title = data.title,
                    periodString = if (data.active_from.toLocalDate() == data.active_to.toLocalDate()) {
                        "${data.active_from.format(ActionDispatcher2.timeOfDayFormatter)}\u2013" +
                            data.active_to.format(ActionDispatcher2.timeOfDayFormatter)
                    } else {
                        "${data.active_from.format(ActionDispatcher2.dayTimeFormatter)}\u00A0\u2013\u00A0" +
                            data.active_to.format(ActionDispatcher2.dayTimeFormatter)
                    },
                    action = ProfileAction.ShowIncentiveDetails(incentive)
                )
            }
            1 -> {
                val data = incentive.item
                // The current time is read once, so the same-day check and the day count use the
                // same moment.
                val now = OffsetDateTime.now()
                val periodString =
                    if (data.active_to.toLocalDate() == now.toLocalDate()) {
                        // When the incentive ends today, the text shows only its end time.
                        context.getString(
                            R.string.incentive_item_ends,
                            data.active_to.format(ActionDispatcher2.timeOfDayFormatter)
                        )
                    } else {
                        // toDays truncates. For example, 09:00 on day one to 21:00 two days later
                        // is 2 days 12 hours, so totalDays is 3.
                        val totalDays = Duration.between(data.active_from, data.active_to).toDays() + 1
                        // With the example above, 10:00 on day two gives 1 day 1 hour, so
                        // currentDay is 2.
                        val currentDay = Duration.between(data.active_from, now).toDays() + 1
                        context.getString(
                            R.string.incentives_day_of_pattern,
                            currentDay.toString(),
                            totalDays.toString()
                        )
                    }
                // A counter-type incentive must carry a counter, otherwise this throws
                // IllegalArgumentException.
                val counter = requireNotNull(data.counter)
                IncentiveItem.WithCounter(
                    itemId = data.id,
                    title = data.title,
                    periodString = periodString,
                    countString = context.getString(
                        R.string.incentive_item_rides_count,
                        counter.current.toString(),
                        counter.limit.toString()
                    ),
                    progress = if (counter.limit > 0) {
                        // The result is not clamped, so a current count above the limit gives a
                        // value over 1.
                        counter.current.toFloat() / counter.limit
                    } else {
                        // A zero or negative limit shows as full progress and avoids dividing by
                        // zero.
                        1f
                    },
                    action = ProfileAction.ShowIncentiveDetails(incentive)
                )
            }
            else -> null
        }
    }
}
