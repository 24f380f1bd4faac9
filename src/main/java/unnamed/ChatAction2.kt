/*
 * Defines the sealed set of chat actions as immutable data classes, so two actions with equal
 * fields compare equal. Four of them, the connection-state, earlier-messages, send and input
 * actions, also implement ChatActionItem.
 */
package unnamed

sealed class ChatAction2 : ChatActionBase {

    data class UpdateConnectionState(
        val connectionState: ChannelState
    ) : ChatAction2(), ChatActionItem

    data class AddEarlierPreviousMessages(
        val messages: List<ChatMessage>
    ) : ChatAction2(), ChatActionItem

    /**
     * Carries the source channel together with the incoming message.
     */
    data class ReceiveMessage(
        val channel: IChatInteractor.Channel,
        val message: ChatMessage.Incoming
    ) : ChatAction2()

    data class SendMessage(
        val message: UnsentMessage
    ) : ChatAction2(), ChatActionItem

    data class UpdateInput(
        val text: String
    ) : ChatAction2(), ChatActionItem

    data class UpdatePassengerChatStatus(val status: OnlineStatus) : ChatAction2()

    data class UpdatePassengerTyping(val isTyping: Boolean) : ChatAction2()

    data class SetOutgoingMessageSeen(val messageId: Long) : ChatAction2()

    data class SetUnsentMessageStatus(
        val messageId: Long,
        val status: MessageStatus
    ) : ChatAction2()

    /**
     * Pairs the id of the unsent message with the Outgoing message produced for it.
     */
    data class SendMessageSuccess(
        val unsentMessageId: Long,
        val message: ChatMessage.Outgoing
    ) : ChatAction2()

    data class SetIncomingMessageSeen(val messageId: Long) : ChatAction2()

    data class UpdatePreviousMessagesState(val state: PreviousMessagesState) : ChatAction2()

    data class ChannelsLoaded(val channels: List<IChatInteractor.Channel>) : ChatAction2()
}
