/*
 * Forwards three kinds of library channel events to a ChannelListener: new user messages, member
 * changes and "seen" events. Each callback first filters by channel. It then runs inside the
 * interactor's scope so that it can call currentUserId() and read zoneId. User checks compare each
 * user's F with currentUserId(), which carries the environment suffix.
 */
package unnamed

import com.sendbird.android.COM5
import com.sendbird.android.a2
import com.sendbird.android.cOm6
import com.sendbird.android.j0
import com.sendbird.android.w1

class ChannelEventHandler(
    private val channelKey: String?,
    private val interactor: SendBirdChatInteractor,
    private val listener: IChatInteractor.ChannelListener
) : a2.COm3() {
    override fun F(openChannel: cOm6, userMessage: COM5) {
        // A null channelKey turns the filter off so that every channel passes; otherwise only the
        // channel whose F equals channelKey is handled.
        if (channelKey == null || openChannel.F == channelKey) {
            interactor.apply {
                openChannel.F as String
                // Drops messages whose sender F equals currentUserId(), so the listener hears only
                // from other users.
                if (userMessage.c().F != currentUserId()) {
                    listener.onMessageReceived(
                        newMessage = SendBirdChatInteractor.SendBirdReceivedMessage(userMessage, zoneId),
                        channel = SendBirdChatInteractor.SendBirdChannel(openChannel)
                    )
                }
            }
        }
    }

    override fun Code(openChannel: j0) {
        if (channelKey == null || openChannel.F == channelKey) {
            interactor.apply {
                // True when at least one member's user F differs from currentUserId(); a channel
                // holding only the current user gives false.
                listener.onChannelMembersChanged(
                    isOtherUserInChannel = openChannel.e.values
                        .map { it.second }
                        .any { user -> user.F != currentUserId() },
                    channel = SendBirdChatInteractor.SendBirdChannel(openChannel)
                )
            }
        }
    }

    override fun V(openChannel: cOm6, reactionEvent: w1) {
        if (channelKey == null || openChannel.F == channelKey) {
            interactor.apply {
                // Only events whose V is "seen" are reported, and their F is passed on as the
                // message id.
                if (reactionEvent.V == "seen") {
                    listener.onMessageSeen(
                        messageId = reactionEvent.F,
                        channel = SendBirdChatInteractor.SendBirdChannel(openChannel)
                    )
                }
            }
        }
    }
}
