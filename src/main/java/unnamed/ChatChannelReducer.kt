/*
 * Maps each known chat action to a copy of the chat state and returns any other action's state
 * unchanged. Sent and received messages go into the list through prepend. Unsent ones wait in
 * their own list until SendMessageSuccess moves them across.
 */
package unnamed

/**
 * Reduces the order chat's channel actions on the open chat. Messages are kept newest first; a
 * sent message replaces its unsent entry.
 */
object ChatChannelReducer {
    /**
     * AddEarlierPreviousMessages appends the older messages after the current ones, keeps the
     * first copy of any repeated id, and clears loading. ReceiveMessage counts only for the open
     * channel's id. SendMessage empties the input only for text, so sending a picture keeps the
     * draft.
     */
    fun reduce(action: Action, state: ChatState2): ChatState2 = when (action) {
        is ChatAction2.UpdateConnectionState -> state.copy(channelState = action.connectionState)
        is ChatAction2.AddEarlierPreviousMessages ->
            state.copy(chatMessages = (state.chatMessages + action.messages).distinctBy { it.id }, isLoading = false)
        is ChatAction2.ReceiveMessage ->
            if (action.channel.id == state.channelId) state.copy(chatMessages = prepend(action.message, state.chatMessages)) else state
        is ChatAction2.SendMessage -> state.copy(
            unsentMessages = state.unsentMessages + action.message,
            inputText = if (action.message.content is MessageContent.Text) "" else state.inputText
        )
        is ChatAction2.UpdateInput -> state.copy(inputText = action.text)
        is ChatAction2.SetOutgoingMessageSeen -> state.copy(chatMessages = state.chatMessages.map {
            // Only an outgoing message with that id is marked seen; an incoming message sharing
            // the id is left alone.
            if (it is ChatMessage.Outgoing && it.id == action.messageId) it.copy(isSeen = true) else it
        })
        is ChatAction2.SetIncomingMessageSeen -> state.copy(chatMessages = state.chatMessages.map {
            // Likewise, only incoming messages turn Read.
            if (it is ChatMessage.Incoming && it.id == action.messageId) it.copy(status = IncomingStatus.Read) else it
        })
        is ChatAction2.SetUnsentMessageStatus -> state.copy(unsentMessages = state.unsentMessages.map {
            // Unsent messages are matched by their generated id.
            if (it.generatedId == action.messageId) it.copy(status = action.status) else it
        })
        is ChatAction2.SendMessageSuccess -> state.copy(
            unsentMessages = state.unsentMessages.filter { it.generatedId != action.unsentMessageId },
            chatMessages = prepend(action.message, state.chatMessages)
        )
        is ChatAction2.UpdatePreviousMessagesState ->
            state.copy(isLoading = action.state == PreviousMessagesState.Loading)
        is ChatAction2.UpdatePassengerChatStatus -> state.copy(onlineStatus = action.status)
        is ChatAction2.UpdatePassengerTyping -> state.copy(isPassengerTyping = action.isTyping)
        else -> state
    }

    /**
     * The new message goes first and any older copy with its id is removed, so a message delivered
     * twice appears once, at the top: [b, a] plus a gives [a, b].
     */
    private fun prepend(message: ChatMessage, messages: List<ChatMessage>): List<ChatMessage> =
        listOf(message) + messages.filter { it.id != message.id }
}
