package unnamed

/** Reads the chat service's messages into the chat state's terms. */
object MessageMapper {
    /** The incoming messages of the list. */
    fun filter(messages: List<ChatMessage>): List<ChatMessage.Incoming> =
        messages.filterIsInstance<ChatMessage.Incoming>()

    fun incomingStatus(message: IChatInteractor.Message): IncomingStatus =
        if (message.isSeen) IncomingStatus.Read else IncomingStatus.Unread(message)

    /** Whether the passenger has seen the driver's message. */
    fun outgoingStatus(message: IChatInteractor.Message): Boolean = message.isSeen
}
