/*
 * Defines a logging contract with a fixed level, plus a companion with static helpers that forward
 * straight to Timber. An implementation supplies its level and the full log method, and the
 * one-argument log call uses that level. The companion's instance is the implementation given
 * here.
 */
package unnamed

import android.util.Log
import timber.log.Timber

interface Logger {
    val level: Int

    fun log(
        tag: String?,
        level: Int,
        message: String?,
        t: Throwable?
    )

    /** Logs the message at this logger's level. */
    fun log(message: String) = log(null, level, message, null)

    companion object Default {
        // Each helper passes the message and format arguments through to Timber unchanged.
        fun verbose(message: String, vararg args: Any?) = Timber.v(message, *args)
        fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
        fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
        fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
        fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
        fun error(t: Throwable) = Timber.e(t)

        /** The app's logger: writes through Timber at debug level. */
        val instance: Logger = object : Logger {
            override val level = Log.DEBUG

            override fun log(tag: String?, level: Int, message: String?, t: Throwable?) {
                // A null tag falls back to "Logger", so every entry is tagged.
                Timber.tag(tag ?: "Logger").log(level, t, message)
            }
        }
    }
}
