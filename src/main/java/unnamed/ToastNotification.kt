package unnamed

/**
 * A notification shown as a toast by the activity's ToastNotificationStack.
 */
interface ToastNotification
