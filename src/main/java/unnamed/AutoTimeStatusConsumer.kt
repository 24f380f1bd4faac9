package unnamed

import com.ixratia.groundio.architecture.websocket.DisconnectType
import com.ixratia.groundio.architecture.websocket.WebSocketAction
import io.reactivex.rxjava3.functions.Consumer

/**
 * Disconnects the MDT socket for fraud when an auto-time check of the service calls for it
 * (SharedLambda's MdtService kind 11).
 */
object AutoTimeStatusConsumer : Consumer<AutoTimeStatus> {
    override fun accept(result: AutoTimeStatus) {
        if (Analytics.shouldDisconnect(result)) {
            ActionDispatcher.dispatch(WebSocketAction.Disconnect(DisconnectType.Fraud(result)))
        }
    }
}
