/*
 * A sealed action family. The objects carry no data and exist as single instances. The data
 * classes compare by their fields, so two RetryMessage actions with the same id are equal.
 */
package unnamed

import android.net.Uri

/**
 * What the order chat screen and the chat service report to the chat middleware.
 */
sealed class ChatUiAction : Action {
    /** The driver started or stopped typing. */
    data class SetTyping(val typing: Boolean) : ChatUiAction()

    object OpenChat : ChatUiAction()

    object DriverChatReady : ChatUiAction()

    /** The chat screen is shown: its history is loaded again. */
    object Published : ChatUiAction()

    /** Send the typed input. */
    object SendInput : ChatUiAction()

    /**
     * Carries only the id of a message, not the message itself.
     */
    data class RetryMessage(val messageId: Long) : ChatUiAction()

    /** A message from the passenger arrived in the channel. */
    data class ChannelJoined(
        val channel: IChatInteractor.Channel,
        val member: IChatInteractor.ReceivedMessage
    ) : ChatUiAction()

    /** The message with this id was seen. */
    data class ImageUploaded(val id: Long) : ChatUiAction()

    /**
     * Carries the picked image as a Uri.
     */
    data class ImageSelected(val uri: Uri) : ChatUiAction()

    object ExitChat : ChatUiAction()
}
