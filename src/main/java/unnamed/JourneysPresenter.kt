/*
 * The time goes through the dispatcher's shared formatter, and the total through a new currency
 * formatter per ride; the ride is then attached to the item.
 */
package unnamed

import android.content.Context
import java.text.NumberFormat
import java.util.Currency

/** Turns an earnings ride into the journey row the earnings page lists. */
class JourneysPresenter(context: Context) {

    fun toItem(ride: EarningsRide): JourneyItem = JourneyItem(
        number = ride.number,
        time = ActionDispatcher.timeFormatter.format(ride.completed_at),
        total = NumberFormat.getCurrencyInstance().apply {
            // An invalid or missing currency code makes getInstance throw; runCatching swallows
            // that, and the default locale's currency stays.
            runCatching { currency = Currency.getInstance(ride.currency_code) }
        }.format(ride.total)
    ).also { it.ride = ride }
}
