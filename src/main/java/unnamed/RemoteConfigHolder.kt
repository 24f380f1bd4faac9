package unnamed

/**
 * Handed to the session beside the remote config provider; the session reads nothing from it yet.
 */
object RemoteConfigHolder
