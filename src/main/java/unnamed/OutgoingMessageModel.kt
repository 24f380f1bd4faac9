package unnamed

/**
 * A driver's message as a chat row shows it; [id] is the unsent entry's local id until it is sent.
 */
data class OutgoingMessageModel(
    val itemId: Long,
    val content: MessageContent,
    val sendState: SendState,
    val status: String,
    val id: Long = itemId
)
