package unnamed

/** Whether the other chat member is online and typing. */
data class UserPresence(val status: OnlineStatus, val isTyping: Boolean)
