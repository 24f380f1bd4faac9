package unnamed

/**
 * The open chat channel of the current order.
 */
data class ChatState2(
    val channelId: String,
    val channelState: ChannelState,
    val mode: ChatMode,
    val chatMessages: List<ChatMessage>,
    val inputState: InputState,
    val unsentMessages: List<UnsentMessage>,
    val isLoading: Boolean,
    val inputText: String,
    val onlineStatus: OnlineStatus? = null,
    val isPassengerTyping: Boolean = false
)
