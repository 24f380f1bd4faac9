package unnamed

/**
 * An action of the ride's screens (the current order and the ride-done rating) that the ride's
 * status follows.
 */
interface RideScreenAction : Action
