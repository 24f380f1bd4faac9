package unnamed

/**
 * The view shown while the driver is offline.
 */
interface DriverOfflineView
