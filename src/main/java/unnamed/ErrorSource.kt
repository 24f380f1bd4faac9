/*
 * Three shapes of failure: a classified code with an optional HTTP status, a status with a name
 * and message, or a status with a parsed error body. statusCode returns the status each one
 * carries.
 */
package unnamed

/**
 * What went wrong with an API call, as far as the response tells.
 */
sealed class ErrorSource {
    abstract fun statusCode(): Int?

    data class Coded(val code: ErrorCode, val httpCode: Int?) : ErrorSource() {
        override fun statusCode(): Int? = httpCode
    }

    data class Message(val httpCode: Int, val name: String?, val message: String?) : ErrorSource() {
        override fun statusCode(): Int = httpCode
    }

    data class Detailed(val httpCode: Int, val body: ApiErrorBody) : ErrorSource() {
        override fun statusCode(): Int = httpCode
    }
}
