/*
 * Actions whose ride may be null, so readers must handle that case.
 */
package unnamed

/**
 * An action that carries the ride it is about.
 */
interface RideAction : Action {
    val ride: Ride?
}
