/*
 * Logs, then delegates; previous is the default handler at construction time, so create this
 * before installing it as default.
 */
package unnamed

/**
 * Logs a crash through the app's trees, then hands it to the handler that was the default before.
 */
class UncaughtHandler(
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler(),
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        ErrorReporter.e(throwable, "uncaught in thread %s", thread.name)
        // With no previous handler, the crash is only logged.
        previous?.uncaughtException(thread, throwable)
    }
}
