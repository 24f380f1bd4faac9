/*
 * Error keeps the Throwable that ended the load, while Loading and Empty are single objects.
 */
package unnamed

/** Loading of the chat history. */
sealed class PreviousMessagesState {
    object Loading : PreviousMessagesState()

    object Empty : PreviousMessagesState()

    data class Error(val error: Throwable) : PreviousMessagesState()
}
