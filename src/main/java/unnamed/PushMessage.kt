package unnamed

/**
 * A received push message: its data payload as key-value pairs.
 */
data class PushMessage(val data: Map<String, String>)
