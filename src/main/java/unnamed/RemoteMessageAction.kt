package unnamed

/**
 * The actions ListenerMiddleware takes: token and remote-message actions of the push family.
 */
typealias RemoteMessageAction = PushAction
