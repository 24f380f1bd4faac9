package unnamed

/** What the preorders notification says: loading, an error or notice text, or nothing. */
sealed class MessageState {
    object Loading : MessageState()

    object Empty : MessageState()

    data class Message(val error: String) : MessageState()
}
