package unnamed

/** What a chat message carries: text, a file by its url and mime type, or a photo. */
sealed class MessageContent {
    data class Text(val text: String) : MessageContent()

    data class File(val url: String, val type: String) : MessageContent()

    /** A photo by its url and size in pixels. */
    data class Image(val url: String, val width: Int, val height: Int) : MessageContent()
}
