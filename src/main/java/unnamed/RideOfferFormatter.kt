/*
 * Builds the offer view's model from a ride, the current price state and the button's action.
 * Titles come from titleOf, and the countdown comes from the ride's accepting timeout and time
 * left.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R

/**
 * Turns a ride offer into the texts and countdown of the offer view.
 */
class RideOfferFormatter(private val context: Context) {

    fun toModel(priceCountingState: PriceCountingState, ride: Ride, action: Action): RideOfferModel {
        val total = ride.acceptingTimeout()?.toMillis()
        val left = ride.timeLeft()?.toMillis()
        return RideOfferModel(
            price = listOfNotNull(String.format("%.2f", ride.price), ride.currency_code).joinToString(" "),
            tariff = ride.service_name,
            pickupTitle = titleOf(ride.pickup),
            pickupSubtitle = ride.pickup.city,
            dropoffTitle = ride.dropoff?.let(::titleOf) ?: context.getString(R.string.ride_offer_no_destination),
            dropoffSubtitle = ride.dropoff?.city,
            state = priceCountingState,
            countdown = if (total != null && left != null && total > 0 && left > 0) {
                RideOfferModel.Countdown(total - left, total)
            } else null,
            action = action
        )
    }

    /**
     * Falls back from line1 to full_address to street and house. Only an empty join turns into
     * coordinates, for example "52.50000, 13.40000"; an empty line1 string is kept as it is.
     */
    private fun titleOf(location: GioLocation): String =
        location.line1 ?: location.full_address ?: listOfNotNull(location.street, location.house).joinToString(" ")
            .ifEmpty { "%.5f, %.5f".format(location.lat, location.lng) }
}
