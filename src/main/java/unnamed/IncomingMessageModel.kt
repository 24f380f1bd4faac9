/*
 * Received chat message: id, state, content and date as text.
 */
package unnamed

data class IncomingMessageModel(
    val id: Long,
    val state: MessageState,
    val content: ChatContent,
    val date: String,
)
