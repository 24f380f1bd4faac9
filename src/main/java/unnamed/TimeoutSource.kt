/*
 * Decorates a ByteSource so that each read and close runs between timeout.enter() and a
 * hasTimedOut() check. If an IOException is thrown after the timeout has fired, it is replaced by
 * timeoutException(e). A call that succeeds but finishes after the timeout still throws
 * timeoutException(null). Any other throwable also triggers hasTimedOut() before it propagates, so
 * the timeout is left on every path.
 */
package unnamed

import java.io.IOException

/**
 * Wraps [source] so that reads and closing run inside [timeout].
 */
class TimeoutSource(
    /** The enclosing timeout that this stream is decorating.  */
    private val timeout: TimeoutControl,
    private val source: ByteSource,
) : ByteSource {

    override fun read(sink: ByteSink, byteCount: Long): Long {
        val timeout = timeout
        var result: Long

        timeout.enter()
        try {
            try {
                result = source.read(sink, byteCount)
            } catch (e: IOException) {
                throw if (timeout.hasTimedOut()) timeout.timeoutException(e) else e

            }
        } catch (e: Throwable) {
            // leave the timeout before rethrowing
            timeout.hasTimedOut()
            throw e
        }
        // This check also runs after a successful read, so a late read reports a timeout and its
        // byte count is discarded.
        if (timeout.hasTimedOut()) {
            throw timeout.timeoutException(null)
        }

        return result
    }

    override fun close() {
        val timeout = timeout

        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.hasTimedOut()) timeout.timeoutException(e) else e

            }
        } catch (e: Throwable) {
            // leave the timeout before rethrowing
            timeout.hasTimedOut()
            throw e
        }
        // A close that finishes after the timeout has fired is likewise reported as a timeout
        // rather than returning normally.
        if (timeout.hasTimedOut()) {
            throw timeout.timeoutException(null)
        }
    }

    override fun timeout(): ej4 {
        return timeout
    }

    override fun toString() = "AsyncTimeout.source($source)"
}
