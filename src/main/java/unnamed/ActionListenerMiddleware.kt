/*
 * Routes push actions: new tokens go to tokenStore, received messages go to the first listener
 * that accepts them while isEnabled holds, and token requests subscribe a RequestTokenCallback
 * only when stateLens yields no token. start replays a stored token through emitter, and every
 * path of handle returns false.
 */
package unnamed

internal class ActionListenerMiddleware<S : State>(
    private val dispatcher: StringSource,
    private val tokenStore: ReportSink,
    private val listeners: List<RemoteMessageHandler>,
    private val stateLens: (S) -> PushTokenState?,
    private val isEnabled: (S) -> kotlin.Boolean,
    val emitter: (Action) -> Unit
) : Middleware2<Action, State> {
    @Suppress("UNCHECKED_CAST")
    override fun handle(action: Action, state: State): kotlin.Boolean {
        // Throws ClassCastException for any action that is not a PushAction.
        action as PushAction
        when (action) {
            is FcmAction.NewToken -> {
                tokenStore.report(action.token)
            }

            is FcmAction.MessageReceived -> {
                if (isEnabled(state as S)) {
                    listeners.firstOrNull { it.canHandle(action.message) }?.also {
                        it.handle(action.message)
                        return false
                    }
                }
            }

            is PushTokenRequest -> {
                val ty = stateLens(state as S)
                if (ty?.token == null) {
                    dispatcher.subscribe(RequestTokenCallback(this))
                }
            }
        }
        return false
    }

    override fun start() {
        tokenStore.snapshot()?.let {
            emitter(FcmAction.ShareStoredToken(it))
        }
    }

    override fun stop() {}
}
