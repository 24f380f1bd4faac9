package unnamed

/**
 * Marker for notification actions that name the notification they show by id.
 */
interface NotificationIdentity : Action
