/*
 * Takes every channel the stream delivers, builds the ride's channel URL from the key, and wraps
 * the first channel matching that URL.
 */
package unnamed

import com.sendbird.android.j0
import io.reactivex.rxjava3.functions.Function

/**
 * Picks the channel of the ride chat; none found fails with NoSuchElementException. [tag] is the
 * call site's number and has no effect.
 */
class ChannelForKeyMapper(
    private val interactor: SendBirdChatInteractor,
    private val rideChatKey: IChatInteractor.RideChatKey,
    private val tag: Int
) : Function<List<j0>, IChatInteractor.Channel> {
    override fun apply(channels: List<j0>): IChatInteractor.Channel {
        val url = interactor.makeChannelUrl(rideChatKey)
        // first throws when nothing matches, so the stream fails instead of emitting. Among
        // duplicates, only the first match counts.
        return SendBirdChatInteractor.SendBirdChannel(channels.first { it.F == url })
    }
}
