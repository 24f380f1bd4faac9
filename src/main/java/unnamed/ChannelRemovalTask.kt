/*
 * Runs as a task: hands a non-null channel to COm3.F.e, then always reports it to owner with null.
 */
package unnamed

import com.sendbird.android.COM5
import com.sendbird.android.c1.COm3

internal class ChannelRemovalTask(
    @JvmField val owner: ChannelCallback,
    @JvmField val channel: COM5?
) : Runnable {
    override fun run() {
        if (channel != null) {
            COm3.F.e(channel)
        }
        owner.onResult(channel, null)
    }
}
