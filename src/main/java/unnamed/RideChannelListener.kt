/*
 * Turns chat channel callbacks into store actions, one dispatch per event. The other user's
 * presence is mapped to ONLINE or OFFLINE.
 */
package unnamed

/** Hands the ride channel's events to the chat middleware and state. */
class RideChannelListener : IChatInteractor.ChannelListener {
    override fun onMessageReceived(newMessage: IChatInteractor.ReceivedMessage, channel: IChatInteractor.Channel) {
        // Every received message goes out as ChannelJoined, together with its channel.
        ActionDispatcher.dispatch(ChatUiAction.ChannelJoined(channel, newMessage))
    }

    override fun onChannelMembersChanged(isOtherUserInChannel: Boolean, channel: IChatInteractor.Channel) {
        val status = if (isOtherUserInChannel) OnlineStatus.ONLINE else OnlineStatus.OFFLINE
        ActionDispatcher.dispatch(ChatAction2.UpdatePassengerChatStatus(status))
    }

    override fun onMessageSeen(messageId: Long, channel: IChatInteractor.Channel) {
        // Only the seen message's id is passed on, as ImageUploaded; the channel is dropped.
        ActionDispatcher.dispatch(ChatUiAction.ImageUploaded(messageId))
    }
}
