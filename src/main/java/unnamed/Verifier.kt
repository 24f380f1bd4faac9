/*
 * Contract for checking a PIN; the result arrives through Callback, not as a return value.
 */
package unnamed

/**
 * Checks a PIN typed for the access token that identification returned, reporting to [Callback].
 */
interface Verifier {
    fun verify(authenticationToken: AccessTokenResponse, pin: String)

    interface Callback {
        fun onSuccess()

        fun onError(error: ErrorInfo)
    }
}
