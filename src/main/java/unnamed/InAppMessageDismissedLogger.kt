package unnamed

/**
 * Supplies a fixed log line for an in-app message dismissal.
 */
object InAppMessageDismissedLogger : () -> String {
    override fun invoke(): String {
        return "IInAppMessageViewLifecycleListener.onDismissed called."
    }
}
