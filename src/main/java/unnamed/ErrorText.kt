package unnamed

/**
 * What an error dialog shows: an optional title over the message.
 */
data class ErrorText(
    @JvmField val title: String?,
    @JvmField val message: String,
)
