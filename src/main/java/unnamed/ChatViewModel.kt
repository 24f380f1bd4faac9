/*
 * Data holder pairing a progress flag with a nullable errorRetryAction, compared by value.
 */
package unnamed

data class ChatViewModel(
    val showProgress: Boolean,
    val errorRetryAction: Action?
)
