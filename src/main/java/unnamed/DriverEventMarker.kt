package unnamed

/**
 * Sealed marker grouping driver-related actions within this module.
 */
sealed interface DriverEventMarker: Action2
