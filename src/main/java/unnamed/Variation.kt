package unnamed

/**
 * An experiment variation the server assigned.
 */
class Variation
