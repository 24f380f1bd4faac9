/*
 * Maps each reconnect callback to one dispatched SetConnectionState action: started gives
 * Connecting, succeeded gives Connected and failed gives Disconnected. It keeps no state, so the
 * last callback to arrive decides the state shown.
 */
package unnamed

/** Reports the chat service's reconnects as the order chat's connection state. */
class ChatSelectors : IChatInteractor.ConnectionListener {
    override fun onReconnectStarted() {
        ActionDispatcher.dispatch(ChatAction.SetConnectionState(ChatConnectionState.Connecting))
    }

    override fun onReconnectSucceeded() {
        ActionDispatcher.dispatch(ChatAction.SetConnectionState(ChatConnectionState.Connected))
    }

    override fun onReconnectFailed() {
        ActionDispatcher.dispatch(ChatAction.SetConnectionState(ChatConnectionState.Disconnected))
    }
}
