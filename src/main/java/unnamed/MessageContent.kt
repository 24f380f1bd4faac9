package unnamed

/** What a chat message carries: text, or a file by its url and mime type. */
sealed class MessageContent {
    data class Text(val text: String) : MessageContent()

    data class File(val url: String, val type: String) : MessageContent()
}
