package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.websocket.WebSocketAction

/** Runs its callback on each message the MDT socket received, then passes the message on. */
class MessageReceivedMiddleware(private val onMessageReceived: () -> Unit) : Middleware<WebSocketAction.MessageReceived> {
    override fun handle(action: WebSocketAction.MessageReceived, state: ApplicationState): Boolean {
        onMessageReceived()
        return false
    }
}
