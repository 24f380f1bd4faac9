/*
 * Logs success of registering the chat push token, or reports the result's exception as an error.
 */
package unnamed

object PushTokenRegisteredHandler : (ChatResult<Unit>) -> Unit {
    override fun invoke(result: ChatResult<Unit>) {
        val e = result.exceptionOrNull()
        if (e == null) {
            ErrorReporter.info("push token registered for chat")
        } else {
            ErrorReporter.error(e)
        }
    }
}
