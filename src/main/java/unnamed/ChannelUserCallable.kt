/*
 * The lookup runs at call time, not at construction. It searches under the rider's id with the
 * environment suffix and throws when no user is found.
 */
package unnamed

import com.sendbird.android.User
import com.sendbird.android.a2
import java.util.concurrent.Callable

/** The rider's chat user, by environment-suffixed id; a rider without chat fails with NoSuchElementException. */
class ChannelUserCallable(
    private val interactor: SendBirdChatInteractor,
    private val riderId: String
) : Callable<User> {
    override fun call(): User =
        a2.L().user(interactor.withEnvironmentSuffix(riderId)) ?: throw NoSuchElementException(riderId)
}
