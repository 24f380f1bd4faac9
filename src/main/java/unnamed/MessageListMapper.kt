package unnamed

import com.sendbird.android.COM5
import io.reactivex.rxjava3.functions.Function

/**
 * The current user's messages become sent messages, all others received ones. [tag] is the call
 * site's number and has no effect.
 */
class MessageListMapper(
    private val interactor: SendBirdChatInteractor,
    private val tag: Int
) : Function<List<COM5>, List<IChatInteractor.Message>> {
    override fun apply(messages: List<COM5>): List<IChatInteractor.Message> {
        val userId = interactor.currentUserId()
        return messages.map { message ->
            if (message.c().F == userId) {
                SendBirdChatInteractor.SendBirdSentMessage(message, interactor.zoneId)
            } else {
                SendBirdChatInteractor.SendBirdReceivedMessage(message, interactor.zoneId)
            }
        }
    }
}
