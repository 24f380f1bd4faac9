/*
 * Handles a chat lookup result. Success dispatches whether the passenger has a chat, and failure
 * is logged.
 */
package unnamed

object ResultHandler: (ChatResult<Boolean>) -> Unit {
    override fun invoke(result: ChatResult<Boolean>) {
        result.fold(
            onSuccess = { passengerHaveChat ->
                ActionDispatcher.dispatch(ChatAction.SetPassengerHaveChat(haveChat = passengerHaveChat))
            },
            onFailure = { Logger2.logError(it) }
        )
    }
}
