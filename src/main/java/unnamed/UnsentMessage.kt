/*
 * Value record of an unsent chat message with status, content and timestamp.
 */
package unnamed

import java.time.OffsetDateTime

data class UnsentMessage(val generatedId: Long, val status: MessageStatus, val content: ChatContent, val timeStamp: OffsetDateTime)
