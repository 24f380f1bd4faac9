/*
 * A callback for the push token request. A failure is only reported to ErrorReporter, and a
 * success is emitted through the middleware's emitter as FcmAction.NewToken.
 */
package unnamed

/**
 * Receives the requested push token and hands it on to the store as a new token; a failed
 * request is logged.
 */
internal class RequestTokenCallback(
    private val middleware: ActionListenerMiddleware<*>
) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        val error = Result.exceptionOrNull(result.value)
        // On failure nothing is emitted, so the store keeps its previous token.
        if (error != null) {
            ErrorReporter.e(error, "push token request failed")
        } else {
            middleware.emitter(FcmAction.NewToken(result.value as String))
        }
    }
}
