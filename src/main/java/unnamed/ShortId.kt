package unnamed

/**
 * The first eight characters of the ride id, enough to tell rides apart in logs.
 */
fun Ride.shortId(): String = rideId.take(8)
