package unnamed

/**
 * A PIN typed for the access token that phone identification returned.
 */
data class PinRequest(val token: String, val pin: String)
