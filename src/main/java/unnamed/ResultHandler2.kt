/*
 * A completion callback that detaches the presenter's chat interactor and dispatches onComplete on
 * success or failure, then logs any error.
 */
package unnamed

class ResultHandler2(
    private val presenter: OrderChatMiddleware,
    private val onComplete: Action2?
) : (ChatResult<Unit>) -> Unit {

    override fun invoke(result: ChatResult<Unit>) {
        val error = result.exceptionOrNull()
        presenter.chatInteractor.detach()

        onComplete?.let(ActionDispatcher2::dispatch)

        if (error != null) {
            Logger2.logError(error)
        }
    }
}
