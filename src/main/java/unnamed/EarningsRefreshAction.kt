package unnamed

/**
 * Asks for the driver's earnings totals again.
 */
object EarningsRefreshAction : DriverAction2
