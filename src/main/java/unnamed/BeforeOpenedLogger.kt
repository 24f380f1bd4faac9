/*
 * Returns a fixed log message each time it is invoked.
 */
package unnamed

object BeforeOpenedLogger : () -> String {
    override fun invoke(): String {
        return "IInAppMessageViewLifecycleListener.beforeOpened called."
    }
}
