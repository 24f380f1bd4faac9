/*
 * A facade over Timber: every method forwards straight to the matching Timber level, so paired
 * names such as d and debug, w and warn, or e, error and logError behave the same. Nothing is
 * written anywhere until a tree has been planted through addTree.
 */
package unnamed

import timber.log.Timber

/**
 * The app's log: every call goes to the trees added with [addTree] (Crashlytics, remote config).
 */
object ErrorReporter {
    /**
     * Returns the object itself, for callers that go through a logger property.
     */
    val logger: ErrorReporter get() = this

    fun addTree(tree: Timber.Tree) = Timber.plant(tree)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun log(message: String) = Timber.i(message)

    /**
     * log with a Throwable logs at error level, while log with a String logs at info.
     */
    fun log(t: Throwable?) = Timber.e(t)

    fun w(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun e(t: Throwable?) = Timber.e(t)

    fun e(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun error(t: Throwable?) = Timber.e(t)

    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun logError(message: String) = Timber.e(message)

    fun logError(t: Throwable?) = Timber.e(t)
}
