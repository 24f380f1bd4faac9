package unnamed

/**
 * Asks the activity to show a toast.
 */
data class ToastAction(val notification: ToastNotification) : Action
