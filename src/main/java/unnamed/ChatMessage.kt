/*
 * Models a chat message as a sealed class, so a when over one must cover Incoming and Outgoing.
 * Both share id, content and creation time; incoming adds a status, outgoing a seen flag and an
 * optional local id.
 */
package unnamed

import java.time.OffsetDateTime

/** A message of the order chat: from the passenger (incoming) or from the driver (outgoing). */
sealed class ChatMessage {
    abstract val id: Long
    abstract val content: MessageContent
    abstract val createdAt: OffsetDateTime

    data class Incoming(
        override val id: Long,
        override val content: MessageContent,
        val status: IncomingStatus,
        override val createdAt: OffsetDateTime
    ) : ChatMessage()

    /** [localId] is the id of the unsent entry this message replaced, if any. */
    data class Outgoing(
        override val id: Long,
        override val content: MessageContent,
        val isSeen: Boolean,
        override val createdAt: OffsetDateTime,
        val localId: Long?
    ) : ChatMessage()
}
