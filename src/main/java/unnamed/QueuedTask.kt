package unnamed

/**
 * A task for the [EventQueue]: the access token it carries and its kind.
 */
class QueuedTask(val token: AccessTokenResponse, val kind: Int)
