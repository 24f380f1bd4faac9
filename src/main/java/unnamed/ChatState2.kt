package unnamed

/**
 * The open chat channel of the current order.
 */
data class ChatState2(val channelId: String)
