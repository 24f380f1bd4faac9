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

    companion object {
        /** The app's logger: writes through Timber at debug level. */
        val instance: Logger = object : Logger {
            override val level = Log.DEBUG

            override fun log(tag: String?, level: Int, message: String?, t: Throwable?) {
                Timber.tag(tag ?: "Logger").log(level, t, message)
            }
        }
    }
}
