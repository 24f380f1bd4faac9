/*
 * Polls one chat user's presence. On each tick it reads the online and typing flags for the
 * suffixed user id and packs them into a UserPresence.
 */
package unnamed

import com.sendbird.android.a2
import io.reactivex.rxjava3.functions.Function

/** On each poll, reads whether the user is online and typing in the channel. */
class UserStatusMapper(
    private val interactor: SendBirdChatInteractor,
    private val userId: String,
    private val channel: IChatInteractor.Channel
) : Function<Long, UserPresence> {
    override fun apply(tick: Long): UserPresence {
        val id = interactor.withEnvironmentSuffix(userId)
        // A null user or a null online flag counts as offline.
        val online = a2.L().user(id)?.online == true
        val typing = with(interactor) { channel.toSendBirdChannel().isTyping(id) }
        return UserPresence(if (online) OnlineStatus.ONLINE else OnlineStatus.OFFLINE, typing)
    }
}
