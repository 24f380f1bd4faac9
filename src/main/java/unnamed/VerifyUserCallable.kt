/*
 * Answers, when called, whether a chat user exists for the given id.
 */
package unnamed

import com.sendbird.android.a2
import java.util.concurrent.Callable

/**
 * Whether the user, by its environment-suffixed id, has a chat account. [tag] is the call site's
 * number and has no effect.
 */
class VerifyUserCallable(
    private val interactor: SendBirdChatInteractor,
    private val id: String,
    private val tag: Int
) : Callable<Boolean> {
    /**
     * The id gets the same suffix as in UserStatusMapper; a null user gives false.
     */
    override fun call(): Boolean = a2.L().user(interactor.withEnvironmentSuffix(id)) != null
}
