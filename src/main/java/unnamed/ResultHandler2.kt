package unnamed

private class ResultHandler2(
    private val presenter: OrderChatMiddleware,
    private val onComplete: Action2?
) : (Outcome) -> Unit {

    override fun invoke(result: Outcome) {
        val value = result.value
        // The repository is told first, then the follow-up action is dispatched on success or
        // failure, and only failures are logged.
        presenter.chatRepository.onOperationFinished()

        onComplete?.let(ActionDispatcher2::dispatch)

        if (value is Outcome.Failure) {
            Logger2.logError(Outcome.exceptionOrNull(value))
        }
    }
}
