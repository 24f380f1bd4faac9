/*
 * Routes the app's push actions to PushHandlerHolder. It has no subscriptions of its own, so
 * starting and stopping do nothing.
 */
package unnamed

/**
 * Hands push tokens, new or stored, and Braze's pushes to its push handling.
 */
internal class PushHandlerWrapper(private val holder: PushHandlerHolder) : Middleware2<Action, State> {
    override fun handle(action: Action, state: State): Boolean {
        // A new token and a stored token are both registered the same way.
        when (action) {
            is FcmAction.NewToken -> holder.sendToken(action.token)
            is FcmAction.ShareStoredToken -> holder.sendToken(action.token)
            is FcmAction.MessageReceived -> if (holder.canHandle(action.message)) holder.handle(action.message)
        }
        // Returns false for every action, including the ones it acted on.
        return false
    }

    override fun start() {}

    override fun stop() {}
}
