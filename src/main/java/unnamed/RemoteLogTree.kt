/*
 * A Timber tree that appends every log call to a private app.log file. Each call writes the time,
 * the priority number, the tag or "-", and the message. The companion builds the file path, so
 * other code can find the same file.
 */
package unnamed

import android.content.Context
import java.io.File
import java.time.Instant
import timber.log.Timber

/**
 * Appends each log line to the app's log file, the file the log upload sends.
 */
class RemoteLogTree(context: Context) : Timber.Tree() {
    val file = logFile(context)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A throwable adds its stack trace after a newline, so one call can span several lines;
        // each write happens on the caller's thread.
        file.appendText("${Instant.now()} $priority ${tag ?: "-"} $message${t?.let { "\n" + it.stackTraceToString() } ?: ""}\n")
    }

    companion object {
        /** The app's log file: app.log in its private "logs" folder. */
        fun logFile(context: Context) = File(context.getDir("logs", Context.MODE_PRIVATE), "app.log")
    }
}
