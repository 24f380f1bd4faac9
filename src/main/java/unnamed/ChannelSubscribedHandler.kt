/*
 * Turns each presence result into chat state actions, or into an error report.
 */
package unnamed

/** Puts each poll of the passenger's presence into the chat state. */
object ChannelSubscribedHandler : (ChatResult<UserPresence>) -> Unit {
    override fun invoke(result: ChatResult<UserPresence>) {
        // On success the status is dispatched before typing, as two separate actions, so the state
        // passes through a step where only the status is new. A failure dispatches nothing.
        result.fold(
            onSuccess = { presence ->
                ActionDispatcher.dispatch(ChatAction2.UpdatePassengerChatStatus(presence.status))
                ActionDispatcher.dispatch(ChatAction2.UpdatePassengerTyping(presence.isTyping))
            },
            onFailure = { ErrorReporter.e(it, "passenger status") }
        )
    }
}
