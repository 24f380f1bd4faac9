/*
 * Acts as a predicate that accepts a ChannelEntry only when its channel equals the captured
 * channel.
 */
package unnamed

import com.sendbird.android.j0
import kotlin.jvm.internal.Lambda

internal class ChannelMatchFilter(val channel: j0) : Lambda<Boolean>(1), Function1<ChannelEntry, Boolean> {
    override fun invoke(entry: ChannelEntry): Boolean {
        return channel == entry.channel
    }
}
