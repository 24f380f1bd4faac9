package unnamed

import android.os.Handler
import android.os.Looper
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.ConnectionChange
import com.ixratia.groundio.architecture.online.OnlineAction
import com.ixratia.groundio.architecture.websocket.MdtMessage
import com.ixratia.groundio.architecture.websocket.WebSocketAction
import com.ixratia.groundio.event.ConnectionState

/**
 * The store's side of the MDT connection: sends the messages dispatched to it and disconnects on
 * a disconnect or logout; hands each received message to the store as MessageReceived and each
 * change of the connection as ConnectionChange, on the main thread. Going online connects it again
 * and going offline disconnects it.
 */
internal class MdtWebSocketMiddleware(
    private val connection: () -> MdtConnection,
) : Middleware2<Action, ApplicationState>, MdtConnection.MdtListener {

    private val main = Handler(Looper.getMainLooper())

    override fun start() = GroundApp.instance.store.subscribe<Action>(this)

    override fun stop() {
        GroundApp.instance.store.middlewares.items.remove(TypedMiddleware(Action::class.java, this))
    }

    override fun handle(action: Action, state: ApplicationState): Boolean {
        when (action) {
            OnlineAction.Online -> connection().connect()
            OnlineAction.Offline -> connection().disconnect()
            is WebSocketAction.SendMessage -> if (!connection().send(action.message.serialize())) {
                ErrorReporter.warn("MDT message not sent: %s", action.message)
            }
            is WebSocketAction.Disconnect, WebSocketAction.Logout -> connection().disconnect()
            is WebSocketAction.MessageReceived -> RideMessageMapper.toAction(action.message)?.let(ActionDispatcher::dispatch)
        }
        return false
    }

    override fun onConnected() = post(ConnectionChange(ConnectionState.CONNECTED))

    override fun onDisconnected() = post(ConnectionChange(ConnectionState.DISCONNECTED))

    override fun onReconnecting() = post(ConnectionChange(ConnectionState(ConnectionState.STATE_RECONNECTING)))

    /** A refused sign-in (401, 403) ends the connection; other codes are retried. */
    override fun onError(errorCode: Int): Boolean {
        ErrorReporter.warn("MDT connection error %s", errorCode)
        return errorCode == 401 || errorCode == 403
    }

    override fun onRetry(retryCount: Int) {
        ErrorReporter.info("breadcrumb: MDT reconnect attempt %s", retryCount)
    }

    override fun onMessage(message: MdtMessage) = post(WebSocketAction.MessageReceived(message))

    private fun post(action: Action) {
        main.post { ActionDispatcher.dispatch(action) }
    }
}
