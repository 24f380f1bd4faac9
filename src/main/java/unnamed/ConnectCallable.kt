/*
 * Runs its steps synchronously on the calling thread, in this order: connect the user, register
 * the token, then set the nickname.
 */
package unnamed

import com.sendbird.android.a2
import java.util.concurrent.Callable

/**
 * Connects the interactor's user and registers the push token for it; [force] makes it the user's
 * only token.
 */
class ConnectCallable(
    private val token: String,
    private val force: Boolean,
    private val interactor: SendBirdChatInteractor
) : Callable<Unit> {
    override fun call() {
        val userId = interactor.currentUserId()
        a2.L().connect(userId)
        // With force, the token list is cleared first; otherwise the token is added alongside the
        // existing ones.
        a2.L().pushTokens(userId).apply { if (force) clear() }.add(token)
        interactor.userNickname?.let { a2.L().user(userId).V = it }
    }
}
