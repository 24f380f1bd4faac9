package unnamed

/**
 * Handed to the session beside [ServiceLocator]; the session reads nothing from it yet.
 */
object StateLocator
