package unnamed

/**
 * Part of a ride as the server sends it.
 */
class ErrandLegalInfo
