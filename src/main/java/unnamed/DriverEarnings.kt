package unnamed

/**
 * As the server sends it.
 */
class DriverEarnings
