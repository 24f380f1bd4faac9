package unnamed

/**
 * A week of earnings as loaded from the server.
 */
class EarningsResult
