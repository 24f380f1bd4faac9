/*
 * The ride is nullable, so receivers must handle a missing ride.
 */
package unnamed

/** An action carrying a new state of a ride. */
interface IUpdateRideAction : Action {
    val ride: Ride?
}
