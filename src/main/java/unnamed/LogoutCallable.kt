/*
 * Wraps one call into the chat library as a Callable, so it runs on whichever executor or
 * scheduler invokes call.
 */
package unnamed

import com.sendbird.android.i2
import java.util.concurrent.Callable

/**
 * Closes the chat connection; the user goes offline. [tag] is the call site's number and has no
 * effect.
 */
class LogoutCallable(
    private val interactor: SendBirdChatInteractor,
    private val tag: Int
) : Callable<Unit> {
    override fun call() {
        i2.LPT4.F.C(true, null)
    }
}
