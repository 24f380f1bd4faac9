/*
 * call() maps each key to a channel url and puts the urls in a set, so duplicates collapse. It
 * then keeps the channels listed for the current user id whose F is in that set. An empty set
 * skips the filter.
 */
package unnamed

import com.sendbird.android.a2
import com.sendbird.android.j0
import java.util.concurrent.Callable

/**
 * The current user's group channels whose urls belong to the given ride chats; with no ride chats
 * given, all the user's channels. [tag] is the call site's number and has no effect.
 */
class FetchChannelsCallable(
    private val rideChatKeys: List<IChatInteractor.RideChatKey>,
    private val interactor: SendBirdChatInteractor,
    private val tag: Int
) : Callable<List<j0>> {
    override fun call(): List<j0> {
        val urls = rideChatKeys.map(interactor::makeChannelUrl).toSet()
        return a2.L().channelsOf(interactor.currentUserId()).filter { urls.isEmpty() || it.F in urls }
    }
}
