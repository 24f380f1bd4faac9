package unnamed

object ResultHandler: (Result<Boolean>) -> Unit {
    override fun invoke(result: Result<Boolean>) {
        // Success dispatches the chat flag; failure is only logged.
        result.fold(
            onSuccess = { passengerHaveChat ->
                ActionDispatcher.dispatch(ChatAction.SetPassengerHaveChat(havePassengerChat = passengerHaveChat))
            },
            onFailure = { Logger.logError(it) }
        )
    }
}
