package unnamed

/**
 * Marks a request that asks the server before the popup it shows can close.
 */
interface RequestMarker : Action
