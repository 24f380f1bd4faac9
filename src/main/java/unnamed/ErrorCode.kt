/*
 * Kinds of request failure, and a mapping from a throwable's own type to one of them.
 */
package unnamed

import com.google.gson.JsonParseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

enum class ErrorCode {
    NO_CONNECTION,
    TIMEOUT,
    NETWORK,
    INVALID_JSON,
    SERVER_ISSUE,
    UNKNOWN;

    /**
     * fromThrowable tests the socket exceptions before IOException, which they extend, so they
     * keep their own codes. It never returns SERVER_ISSUE, and level does not change the result.
     */
    companion object {
        /**
         * Classifies [e] itself, not its causes; [level] is how deep in a cause chain it was found.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun fromThrowable(e: Throwable, level: Int): ErrorCode = when (e) {
            is UnknownHostException, is ConnectException -> NO_CONNECTION
            is SocketTimeoutException -> TIMEOUT
            is JsonParseException -> INVALID_JSON
            is IOException -> NETWORK
            else -> UNKNOWN
        }
    }
}
