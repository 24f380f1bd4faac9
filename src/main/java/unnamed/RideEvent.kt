/*
 * Maps each ride event to its string code, and some events also to a ride state and a driver
 * action.
 */
package unnamed

public enum class RideEvent(
    val code: String,
    val rideState: RideStatus2? = null,
    val driverAction: RideStatus? = null
) {

    Accept("ride.accept", RideStatus2.ACCEPTED, RideStatus.ACCEPT),

    Refuse("ride.refuse", RideStatus2.REFUSED, RideStatus.REFUSE),

    Arrive("ride.arrive", RideStatus2.ARRIVED, RideStatus.ARRIVE),

    Met("ride.met", RideStatus2.SERVING, RideStatus.MET),

    NoShow("ride.no_show", RideStatus2.NO_SHOW, RideStatus.NO_SHOW),

    Done("ride.done", RideStatus2.DONE, RideStatus.DONE),

    /**
     * ExtraStop has a driver action but no ride state, and the events from Rate on have neither,
     * so both default to null.
     */
    ExtraStop("ride.extrastop", null, RideStatus.EXTRASTOP),

    Rate("ride.rate"),

    Offer("ride.offer"),

    Set("ride.set"),

    Reject("ride.reject"),

    Price("ride.price"),

    Cancel("ride.cancel"),

    Fail("ride.fail"),

    Info("ride.info")
}
