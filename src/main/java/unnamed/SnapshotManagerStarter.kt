/*
 * Consumes each signal until the channel closes, and calls sendApplyNotifications only when the
 * thread-local pending set, read under lock, is non-empty.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

internal suspend fun CoroutineScope.ensureStarted(signal: Channel<Unit>) {
    signal.consumeEach {
        val shouldSendApplyNotifications = synchronized(lock) {
            threadLocal.get().pending?.isNotEmpty() == true
        }
        if (shouldSendApplyNotifications) {
            sendApplyNotifications { }
        }
    }
}
