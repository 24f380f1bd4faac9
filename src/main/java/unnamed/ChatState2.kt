package unnamed

/**
 * The open chat channel of the current order.
 */
data class ChatState2(
    val channelId: String,
    val channelState: ConnectionStatus,
    val mode: ChatMode,
    val chatMessages: List<Any>,
    val inputState: InputState,
    val unsentMessages: List<Any>,
    val isLoading: Boolean,
    val inputText: String
)
