/*
 * The chat contract for ride chats. Connecting, user checks, channel lookup, messaging, typing,
 * read state and presence report back through callbacks that take ChatResult. Channels are found
 * by RideChatKey, pairing a rider with a ride. Connection and channel events reach registered
 * listeners, which are removed in bulk.
 */
package unnamed

import android.net.Uri
import java.time.OffsetDateTime

/**
 * The order chat service: connection, ride channels, messages, typing and read state. Results
 * arrive through the callbacks.
 */
interface IChatInteractor {
    /** The driver the chat runs as, and the name the passenger sees. */
    var userId: String?
    var userNickname: String?

    fun addConnectionHandler(handler: ConnectionListener)

    /**
     * Removes every handler added through addConnectionHandler.
     */
    fun removeConnectionListeners()

    fun verifyUser(id: String, onResult: (ChatResult<Boolean>) -> Unit)

    /**
     * The default start delegates here, so implementations set the service up in this method.
     */
    fun initSendBird()

    /** Sets the chat service up when the app starts. */
    fun start() = initSendBird()

    fun detach()

    fun fetchChannel(rideChatKey: RideChatKey, onResult: (ChatResult<Channel>) -> Unit)

    fun fetchChannels(rideChatKeys: List<RideChatKey>, onResult: (ChatResult<List<Channel>>) -> Unit)

    fun sendMessage(text: String, channel: Channel, onResult: (ChatResult<SentMessage>) -> Unit)

    fun sendFileMessage(channel: Channel, fileUri: Uri, onResult: (ChatResult<SentFileMessage>) -> Unit)

    /**
     * The force flag is passed through to the implementation as given.
     */
    fun connect(token: String, force: Boolean, onResult: (ChatResult<Unit>) -> Unit)

    fun clearMessages(onResult: (ChatResult<Unit>) -> Unit)

    fun logout(onResult: (ChatResult<Unit>) -> Unit)

    fun fetchMessages(channel: Channel, onResult: (ChatResult<List<Message>>) -> Unit)

    /**
     * The callback carries no ChatResult, so no failure can be reported through it.
     */
    fun markAsRead(message: Message, channel: Channel, onResult: () -> Unit)

    /**
     * Returns the channel url directly, without a callback.
     */
    fun getChannelUrl(rideChatKey: RideChatKey): String

    fun getCurrentTime(): OffsetDateTime

    fun createChannel(riderId: String, driverId: String, onResult: (ChatResult<Unit>) -> Unit)

    fun deleteMessage(channel: Channel, onResult: (ChatResult<Unit>) -> Unit)

    fun sendTypingStatus(isTyping: Boolean, channel: Channel)

    /**
     * Removes every listener added through addChannelListener.
     */
    fun removeChannelListeners()

    fun observeUserStatus(userId: String, channel: Channel, onResult: (ChatResult<UserPresence>) -> Unit)

    /**
     * Registers a listener for one ride chat's message, member and seen events.
     */
    fun addChannelListener(rideChatKey: RideChatKey, listener: ChannelListener)

    /**
     * Reports reconnect progress; added with addConnectionHandler.
     */
    interface ConnectionListener {
        fun onReconnectStarted()

        fun onReconnectSucceeded()

        fun onReconnectFailed()
    }

    interface ChannelListener {
        fun onMessageReceived(newMessage: ReceivedMessage, channel: Channel)

        fun onChannelMembersChanged(isOtherUserInChannel: Boolean, channel: Channel)

        /**
         * The messageId matches Message.id.
         */
        fun onMessageSeen(messageId: Long, channel: Channel)
    }

    /** One chat per rider and ride. */
    data class RideChatKey(val riderId: String, val rideId: String)

    /**
     * Channels are identified by their id alone.
     */
    interface Channel {
        val id: String
    }

    interface Message {
        val id: Long
        val isSeen: Boolean
        val content: MessageContent
        val createdAt: OffsetDateTime
    }

    interface ReceivedMessage : Message {
        val senderName: String
    }

    interface SentMessage : Message

    /** A file upload reports the file taken (url and image size), its progress, then the message it became. */
    sealed class SentFileMessage {
        data class Success(val url: String, val width: Int, val height: Int) : SentFileMessage()

        data class Progress(val progress: Int) : SentFileMessage()

        data class Sent(val message: SentMessage) : SentFileMessage()
    }
}
