package unnamed

import com.sendbird.android.a2
import java.util.concurrent.Callable

/**
 * Connects the interactor's user with the access token; an open connection for that user is kept
 * unless [force] is set.
 */
class ConnectCallable(
    private val token: String,
    private val force: Boolean,
    private val interactor: SendBirdChatInteractor
) : Callable<Unit> {
    override fun call() {
        val userId = interactor.currentUserId()
        a2.L().connect(userId, token, force)
        interactor.userNickname?.let { a2.L().user(userId).V = it }
    }
}
