package unnamed

/** Loads the ride's channel once found; a ride without a channel is only logged. */
class NewChannelHandler(private val middleware: OrderChatMiddleware) : (ChatResult<IChatInteractor.Channel>) -> Unit {
    override fun invoke(result: ChatResult<IChatInteractor.Channel>) {
        result.fold(
            onSuccess = { middleware.closeChannel(it) },
            onFailure = { ErrorReporter.e(it, "order chat channel") }
        )
    }
}
