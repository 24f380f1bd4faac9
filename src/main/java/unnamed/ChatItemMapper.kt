/*
 * Builds the chat list fresh on each call from the chat state. For each message it picks an
 * incoming or outgoing item, then a picture or text variant. Unsent messages follow, with their
 * generated ids negated as row ids.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R
import java.time.format.DateTimeFormatter

/**
 * Maps the order chat to its list rows, oldest first: the messages, then the unsent ones, then the
 * typing indicator while the passenger types.
 */
class ChatItemMapper(private val context: Context, private val imageLoader: ImageLoader) {

    /**
     * Shows times as 24-hour hours and minutes, for example 09:05.
     */
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

    fun mapItems(chat: ChatState2?, passengerName: String): List<ListItem<*>> {
        // No chat yields an empty list, not an error.
        if (chat == null) return emptyList()
        val items = ArrayList<ListItem<*>>()
        // Sorted with ChatMessageComparator, then walked in reverse through a view of the sorted
        // list, without copying it.
        for (message in chat.chatMessages.sortedWith(ChatMessageComparator).asReversed()) {
            // createdAt must carry hours and minutes, or format throws.
            val date = timeFormat.format(message.createdAt)
            // A file from the chat service shows as a picture.
            val content = message.content.let { if (it is MessageContent.File) MessageContent.Image(it.url, 0, 0) else it }
            when (message) {
                is ChatMessage.Incoming -> {
                    // Incoming rows always start in the empty message state.
                    val model = IncomingMessageModel(message.id, MessageState.Empty, content, date)
                    // Picture rows also need the image loader; text rows take the message id after
                    // the model.
                    items += if (content is MessageContent.Image) IncomingPictureItem(imageLoader, model, message.id)
                        else IncomingMessageItem(model, message.id)
                }
                is ChatMessage.Outgoing -> items += outgoing(OutgoingMessageModel(message.id, content, SendState.Done,
                    context.getString(if (message.isSeen) R.string.chat_message_seen else R.string.chat_message_sent, date)))
            }
        }
        for (unsent in chat.unsentMessages) {
            val status = unsent.status
            // Progress arrives as a percentage and becomes a fraction, so 40 gives 0.4. Any status
            // other than Sending counts as idle and gets the failed text.
            val sendState = if (status is MessageStatus.Sending) SendState.Sending(status.progress / 100f) else SendState.Idle
            val text = if (sendState == SendState.Idle) context.getString(R.string.chat_message_failed) else context.getString(R.string.chat_message_sending)
            // The row id is the negated generated id, so 12 becomes -12. The generated id itself
            // is passed as the last argument.
            items += outgoing(OutgoingMessageModel(-unsent.generatedId, unsent.content, sendState, text, unsent.generatedId))
        }
        // The typing indicator goes last, after the unsent messages.
        if (chat.isPassengerTyping) {
            items += TypingIndicatorItem(context.getString(R.string.chat_typing, passengerName))
        }
        return items
    }

    /**
     * Only picture items take the image loader; text items are built from the message alone.
     */
    private fun outgoing(message: OutgoingMessageModel): ListItem<*> =
        if (message.content is MessageContent.Image) OutgoingPictureItem(message, imageLoader) else OutgoingTextItem(message)
}
