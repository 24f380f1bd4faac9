package unnamed

/**
 * What the offer view shows of a ride: its texts, the driver's answer so far, the accept button's
 * countdown and the [action] the button sends.
 */
data class RideOfferModel(
    val price: String,
    val tariff: String,
    val pickupTitle: String,
    val pickupSubtitle: String?,
    val dropoffTitle: String,
    val dropoffSubtitle: String?,
    val state: PriceCountingState,
    val countdown: Countdown?,
    override val action: Action
) : ActionHolder {

    /**
     * The accept button's countdown: [remaining] is where it starts, the part of the [total] offer
     * time in ms already gone.
     */
    data class Countdown(val remaining: Long, val total: Long)
}
