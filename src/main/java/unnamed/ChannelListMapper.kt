/*
 * A single enum instance serves as a stateless mapper. The result keeps the input's order and
 * length, and an empty list maps to an empty list.
 */
package unnamed

import com.sendbird.android.j0
import io.reactivex.rxjava3.functions.Function

/** Wraps each Sendbird channel as a chat channel. */
enum class ChannelListMapper : Function<List<j0>, List<IChatInteractor.Channel>> {
    INSTANCE;

    override fun apply(channels: List<j0>): List<IChatInteractor.Channel> =
        channels.map { SendBirdChatInteractor.SendBirdChannel(it) }
}
