package unnamed

/**
 * Tracks the driver seeing a ride offer, once for each ride the offer view shows.
 */
object OfferAcceptor {
    fun acceptOpen(rideId: String) {
        AnalyticsLogger.shared.track(event = "Ride - Offer - Open",
                                     parameters = toTrackingParameters(parametersOf("id" to rideId)),
                                     source = sourcesOf(AnalyticsSource.SNOWPLOW))
    }
}
