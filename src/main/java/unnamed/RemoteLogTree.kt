package unnamed

import java.io.File
import java.time.Instant
import timber.log.Timber

/**
 * Appends each log line to app.log in the given folder, the file the log upload sends.
 */
class RemoteLogTree(val dir: File) : Timber.Tree() {
    val file = File(dir, "app.log")

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        file.appendText("${Instant.now()} $priority ${tag ?: "-"} $message${t?.let { "\n" + it.stackTraceToString() } ?: ""}\n")
    }
}
