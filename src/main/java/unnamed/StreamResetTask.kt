/*
 * Task that asks the session's reset observer whether to cancel a stream. If it agrees, the task
 * sends a CANCEL reset for that stream and removes it from the pending set.
 */
package unnamed

import java.io.IOException

internal class StreamResetTask(
    name: String,
    daemon: Boolean,
    threadName: String,
    isDaemon: Boolean,
    private val connection: Http2Session,
    private val streamId: Int,
    private val requestHeaders: List<*>
): NamedItem(threadName, isDaemon) {
    /**
     * Returns -1 in both branches. An IOException from resetStream is swallowed, and the pending
     * removal after it is skipped.
     */
    override fun computeValue(): Long {
        if (connection.resetObserver.shouldCancel(streamId, requestHeaders)) {
            try {
                connection.writer.resetStream(streamId, StreamErrorCode.CANCEL)
                // The removal happens while holding the connection's lock.
                synchronized(connection) { connection.pendingStreams.remove(streamId) }
            } catch (e: IOException) { }
            return -1L
        }
        return -1L
    }
}
