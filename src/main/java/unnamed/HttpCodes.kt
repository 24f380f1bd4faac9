/*
 * Classifies HTTP status codes: 500–599 as server errors, and 401 or 403 as auth errors.
 */
package unnamed

object HttpCodes {
    @JvmStatic
    fun isServerError(code: Int): Boolean = code in 500..599

    @JvmStatic
    fun isAuthError(code: Int): Boolean = code == 401 || code == 403
}
