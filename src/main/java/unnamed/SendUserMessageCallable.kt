/*
 * Runs once per call. It finds the current user's sender on the channel, sends the text, and wraps
 * the result with the interactor's zone id.
 */
package unnamed

import com.sendbird.android.u2
import java.util.concurrent.Callable

/**
 * Sends the text of [params] to the channel as the current user. [tag] is the call site's number
 * and has no effect.
 */
class SendUserMessageCallable(
    private val interactor: SendBirdChatInteractor,
    private val channel: IChatInteractor.Channel,
    private val params: u2,
    private val tag: Int
) : Callable<IChatInteractor.SentMessage> {
    override fun call(): IChatInteractor.SentMessage = with(interactor) {
        val groupChannel = channel.toSendBirdChannel()
        // requireNotNull throws IllegalArgumentException when the current user id finds no entry.
        val sender = requireNotNull(groupChannel.e[currentUserId()]).second
        // A null c is sent as an empty string.
        SendBirdChatInteractor.SendBirdSentMessage(groupChannel.sendUserMessage(sender, params.c.orEmpty()), zoneId)
    }
}
