package unnamed

/** Replaces the unsent entry [messageId] with the sent message, or marks it failed. */
class MessageSentHandler(
    private val middleware: OrderChatMiddleware,
    private val messageId: Long
) : (ChatResult<IChatInteractor.SentMessage>) -> Unit {
    override fun invoke(result: ChatResult<IChatInteractor.SentMessage>) {
        result.fold(
            onSuccess = { message ->
                ActionDispatcher.dispatch(
                    ChatAction2.SendMessageSuccess(
                        messageId,
                        ChatMessage.Outgoing(
                            message.id, message.content, MessageMapper.outgoingStatus(message),
                            message.createdAt, messageId
                        )
                    )
                )
            },
            onFailure = { error ->
                ErrorReporter.e(error, "send chat message")
                ActionDispatcher.dispatch(ChatAction2.SetUnsentMessageStatus(messageId, MessageStatus.Failed()))
            }
        )
    }
}
