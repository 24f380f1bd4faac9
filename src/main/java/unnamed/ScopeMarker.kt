package unnamed

/**
 * Joins BaseMarker and DriverAction2 into one type, adding no members.
 */
interface ScopeMarker : BaseMarker, DriverAction2
