package unnamed

/**
 * The push token; null until one is known.
 */
data class PushTokenState(val token: String? = null)
