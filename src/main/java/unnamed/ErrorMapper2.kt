/*
 * Maps a Throwable to an ErrorSource describing an API failure, or to null. For HTTP failures the
 * error body is parsed as JSON into ApiErrorBody, and the result falls back to a coded error built
 * from the status code when the body is missing, unparsable or empty. Other throwables go through
 * ErrorCode.fromThrowable, and the cause chain is followed while the code stays UNKNOWN.
 */
package unnamed

import com.ixratia.commons.remote.WheelyApiException
import retrofit2.HttpException

@Suppress("TooGenericExceptionCaught", "SwallowedException")
object ErrorMapper2 {

    val gson = JsonConverterBuilder().create()

    /**
     * Codes that HttpCodes.isServerError accepts map to SERVER_ISSUE; every other code, for
     * example 404, maps to INVALID_JSON, and the status is kept in both cases.
     */
    fun httpStatusError(httpCode: Int): ErrorSource.Coded =
        if (HttpCodes.isServerError(httpCode)) {
            ErrorSource.Coded(ErrorCode.SERVER_ISSUE, httpCode)
        } else {
            ErrorSource.Coded(ErrorCode.INVALID_JSON, httpCode)
        }

    @Suppress("ReturnCount")
    fun toApiError(e: Throwable, level: Int = 0): ErrorSource? {
        // A WheelyApiException maps to null, so callers must handle a missing result.
        return when (e) {
            is WheelyApiException -> null
            is HttpException -> {
                val response = e.response()
                val httpCode = e.code()
                // This is null when there is no response or no error body, which leads straight to
                // the status-code fallback.
                val contentRaw = response?.errorBody()?.string()
                try {
                    val error =
                        if (contentRaw != null) {
                            gson.fromJson(contentRaw, ApiErrorBody::class.java)
                        } else {
                            null
                        }

                    if (error != null) {
                        val (name, value) = error
                        // A non-blank name or value gives a Message; otherwise a non-empty body
                        // gives Detailed; an empty body falls back to the status code.
                        when {
                            !name.isNullOrBlank() || !value.isNullOrBlank() ->
                                ErrorSource.Message(httpCode, name, value)
                            error.isNotEmpty() ->
                                ErrorSource.Detailed(httpCode, error)
                            else -> httpStatusError(httpCode)
                        }
                    } else {
                        httpStatusError(httpCode)
                    }
                } catch (ex: Exception) {
                    // Any exception while parsing, such as malformed JSON, also falls back to the
                    // status-code error.
                    httpStatusError(httpCode)
                }
            }
            else -> {
                val errorCode = ErrorCode.fromThrowable(e, 0)
                when (errorCode) {
                    // For UNKNOWN the cause is tried instead, with recursion at levels 0 to 4 at
                    // most; if no cause exists or the chain yields null, the UNKNOWN code itself
                    // is returned.
                    ErrorCode.UNKNOWN ->
                        (if (level < 5) {
                            e.cause?.let { toApiError(it, level + 1) }
                        } else {
                            null
                        }) ?: ErrorSource.Coded(errorCode, null)
                    else -> ErrorSource.Coded(errorCode, null)
                }
            }
        }
    }
}
